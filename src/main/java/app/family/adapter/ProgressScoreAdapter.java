/*
 * Renders trend rows as a date label above a progress bar whose look follows the row's test
 * status. For each item the date text is set first. The score is then cast to int and applied as
 * the bar's progress. Last, the status selects a matching progress drawable and date text colour.
 */
package app.family.adapter;

import android.content.res.Resources;
import android.widget.ProgressBar;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.Datatrends;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ProgressScoreAdapter extends BaseQuickAdapter<Datatrends, BaseViewHolder> {
    public ProgressScoreAdapter(int layoutResId, List<Datatrends> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Datatrends item) {
        holder.setText(R.id.tvValue,item.getTestdate());
        ProgressBar progressBar=holder.findView(R.id.pbProgress);
        // If the score is fractional the cast drops the fraction, so 72.9 shows as 72.
        progressBar.setProgress((int)item.getTestscore());

        // Status 1 uses the drawable named two and status 2 the one named one, while 3 and 4 match
        // their names. For any other status, neither drawable nor colour is set, so the view keeps
        // what it already had.
        switch(item.getTeststatus()){
            case 1:
                progressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.progress_bar_score_two));
                holder.setTextColor(R.id.tvValue,getContext().getResources().getColor(R.color.segment_1));

                break;
                case 2:
                    progressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.progress_bar_score_one));
                    holder.setTextColor(R.id.tvValue,getContext().getResources().getColor(R.color.segment_2));
                    break;

                  case 3:
                      progressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.progress_bar_score_three));
                      holder.setTextColor(R.id.tvValue,getContext().getResources().getColor(R.color.segment_3));
                       break;

                   case 4:
                       progressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(),R.drawable.progress_bar_score_four));
                       holder.setTextColor(R.id.tvValue,getContext().getResources().getColor(R.color.segment_4));

                       break;

        }
    }
}
