package cn.fenvemex.view.widget.htmltextview;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * Called for both the opening and the closing event of a tag, and writes spans straight into the
 * shared output.
 */
public interface WrapperTagHandler {

    /**
     * Handle the inner tags. Convert them into spans and put them back into the output string. The method return true if it successes, otherwise false.
     *
     * 处理内部标签。将它们转换为span，并将它们放回到输出字符串中
     *
     * @param opening If it is opening tag.
     * @param tag     Tag name;
     * @param output  Output text;
     * @param atts    Attributes array.
     * @return True if it successes, otherwise false.
     */
    boolean handleTag(final boolean opening, final String tag, Editable output, final Attributes atts);
}
