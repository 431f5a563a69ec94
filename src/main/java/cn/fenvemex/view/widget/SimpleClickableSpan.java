/*
 * A clickable text span that keeps ClickableSpan's default link drawing, then turns the underline
 * off; subclasses supply onClick.
 */
package cn.fenvemex.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * 可点击的内容
 */
public abstract class SimpleClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);

        //去掉下划线
        ds.setUnderlineText(false);
    }
}
