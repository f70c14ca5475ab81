// Stand-in for toan.android.floatingactionmenu.FloatingActionButton (not served): a round image
// button that a FloatingActionsMenu shows when it is expanded.
package toan.android.floatingactionmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
