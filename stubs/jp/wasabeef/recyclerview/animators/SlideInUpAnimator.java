/*
 * Removed rows fade out in place through DefaultItemAnimator, whereas the library's
 * SlideInUpAnimator slides them down as they fade; added rows here all start together, without the
 * library's add delay that grows with each row's position.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for recyclerview-animators' SlideInUpAnimator (jp.wasabeef), whose support-era builds
 * break with RecyclerView 28: a DefaultItemAnimator whose added rows slide up into place from one
 * row height below, fading in. Removals, moves and changes are DefaultItemAnimator's.
 */
public class SlideInUpAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> mPendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mAdding = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setTranslationY(holder.itemView.getHeight());
        holder.itemView.setAlpha(0);
        mPendingAdds.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        List<RecyclerView.ViewHolder> adds = new ArrayList<>(mPendingAdds);
        mPendingAdds.clear();
        for (final RecyclerView.ViewHolder holder : adds) {
            final View view = holder.itemView;
            mAdding.add(holder);
            dispatchAddStarting(holder);
            view.animate().translationY(0).alpha(1).setDuration(getAddDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            view.setTranslationY(0);
                            view.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.animate().setListener(null);
                            if (mAdding.remove(holder)) {
                                dispatchAddFinished(holder);
                                if (!isRunning()) dispatchAnimationsFinished();
                            }
                        }
                    }).start();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        if (mPendingAdds.remove(item) || mAdding.remove(item)) {
            item.itemView.setTranslationY(0);
            item.itemView.setAlpha(1);
            dispatchAddFinished(item);
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdds)) endAnimation(holder);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mAdding)) endAnimation(holder);
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdds.isEmpty() || !mAdding.isEmpty() || super.isRunning();
    }
}
