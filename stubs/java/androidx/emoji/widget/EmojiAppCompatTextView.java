// Stand-in for androidx.emoji's EmojiAppCompatTextView: a plain AppCompatTextView (the platform font draws emoji itself).
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context) { super(context); }
    public EmojiAppCompatTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
