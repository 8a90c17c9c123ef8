/*
 * Draws a four-digit numeric captcha into a 250 by 100 bitmap and keeps the code so getCode can
 * return it for comparison with input. generate picks the code first. For each digit it randomizes
 * colour, boldness and skew, moves the pen right, then draws; three random noise lines follow. The
 * singleton shares its position, code, buffer and random source across calls, so getCode returns
 * the code from the most recent generate.
 */
package app.util.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaManager {
    public static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    public int textX, textY;
    public String code;
    public StringBuilder buffer = new StringBuilder();
    public Random random = new Random();


    public static class InstanceHolder {
        public static final CaptchaManager INSTANCE = new CaptchaManager();

        public static CaptchaManager get() {
            return INSTANCE;
        }
    }

    public static CaptchaManager getInstance() {
        return InstanceHolder.get();
    }

    public Bitmap generate() {
        //重置坐标
        textX = 0;
        textY = 0;
        //生成空白位图
        Bitmap bitmap = Bitmap.createBitmap(250, 100, Bitmap.Config.ARGB_8888);
        // 以这个bitmap新建一个Canvas
        Canvas canvas = new Canvas(bitmap);
        //生成验证码字符串
        code = randomCode();
        //浅灰底
        canvas.drawColor(Color.rgb(223, 223, 223));
        //创建画笔
        Paint paint = new Paint();
        paint.setTextSize(60);

        //遍历验证码字符串，绘制验证码的字符
        for (int i = 0; i < code.length(); i++) {
            //随机变化字符样式
            randomizeTextStyle(paint);
            //更新字符坐标
            advanceTextPosition();
            //绘制该字符
            canvas.drawText(code.charAt(i) + "", textX, textY, paint);
        }

        //绘制3条干扰线
        for (int i = 0; i < 3; i++) {
            drawNoiseLine(canvas, paint);
        }
        canvas.save();
        canvas.restore();

        return bitmap;
    }

    public String randomCode() {
        //重置StringBuilder
        buffer.delete(0, buffer.length());
        //从数字字符列表中随机取4个作为验证码
        for (int i = 0; i < 4; i++) {
            char ch = DIGITS[random.nextInt(DIGITS.length)];
            buffer.append(ch);
        }
        return buffer.toString();
    }

    public final void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = random.nextInt(250);
        int startY = random.nextInt(100);
        int stopX = random.nextInt(250);
        int stopY = random.nextInt(100);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    public String getCode() {
        return code;
    }

    public final int randomColor() {
        buffer.delete(0, buffer.length());
        for (int i = 0; i < 3; i++) {
            // Each channel comes from nextInt(0xFF), giving 0 to 254, padded to two hex digits, so
            // the parsed string is always #RRGGBB with full opacity.
            String hexStr = Integer.toHexString(random.nextInt(0xFF));
            if (hexStr.length() == 1) {
                hexStr = "0" + hexStr;
            }
            buffer.append(hexStr);
        }
        return Color.parseColor("#" + buffer.toString());
    }

    public final void advanceTextPosition() {
        //向字符串右边移动字符
        textX += random.nextInt(30) + 20;
        //随机取一个y坐标，实现字符的上下跳格
        textY = 70 + random.nextInt(15);
    }

    public final void randomizeTextStyle(Paint paint) {
        //随机取一个颜色设置给画笔
        int color = randomColor();
        paint.setColor(color);
        //随机设置是否为粗体
        paint.setFakeBoldText(random.nextBoolean());
        //随机取一个倾斜系数
        float skewX = random.nextInt(11) / 10f;
        //随机决定是否设置为负数
        skewX = random.nextBoolean() ? skewX : -skewX;
        //设置倾斜
        paint.setTextSkewX(skewX);
    }
}
