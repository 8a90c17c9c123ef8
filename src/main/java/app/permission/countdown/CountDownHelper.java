/*
 * Builds an Android countdown timer, not yet started, that changes a text view to each hint in
 * turn at the running total of the hints' seconds.
 */
package app.permission.countdown;

import android.os.CountDownTimer;

import com.ixravia.zenlibrary.utils.countDown.HintBean;
import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;

import java.util.ArrayList;

public class CountDownHelper {


    public static CountDownTimer createHintTimer(ArrayList<HintBean> list , ScaleTextView textView){
        ArrayList<Float> timeList = new ArrayList<>();

        // timeList holds running totals, e.g. hint seconds 1.5 and 2 give 1.5 and 3.5.
        float timeTotal = 0;
        for (int i = 0; i < list.size(); i++) {
            timeTotal += list.get(i).getSecond();
            timeList.add(timeTotal);
        }

        // The timer runs one second past the last hint, e.g. a 3.5 s total gives 4500 ms, and
        // ticks every 500 ms.
        return new CountDownTimer((long) ((timeTotal + 1.0f) * 1000), 500) {
            public float current = 0;
            public int index = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                // Time is counted in ticks rather than read from millisUntilFinished, and the
                // exact float comparison matches only totals that are multiples of 0.5, so a hint
                // at 1.2 s is never shown and neither is any hint after it.
                current = current + 0.5f;
                if ( index<timeList.size() && current==timeList.get(index)){
                    textView.setTruncatedText(list.get(index).getText());
                    index++;
                }
            }
            @Override
            public void onFinish() {
            }
        };
    }
}
