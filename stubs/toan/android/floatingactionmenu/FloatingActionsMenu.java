// Stand-in for toan.android.floatingactionmenu.FloatingActionsMenu (not served): a column of
// action buttons under a main button; tapping the main button expands or collapses the column.
package toan.android.floatingactionmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class FloatingActionsMenu extends LinearLayout {

    private final ImageButton mMainButton;
    private boolean mExpanded;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMainButton = new ImageButton(context);
        mMainButton.setContentDescription("menu");
        mMainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpanded) collapse();
                else expand();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mMainButton);
        showButtons(false);
    }

    public void setIcon(Drawable icon) {
        mMainButton.setImageDrawable(icon);
    }

    public void expand() {
        showButtons(true);
    }

    public void collapse() {
        showButtons(false);
    }

    private void showButtons(boolean expanded) {
        mExpanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Buttons appear and vanish at once, whereas the library's menu animates them as it
            // expands and collapses.
            if (child != mMainButton) child.setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
