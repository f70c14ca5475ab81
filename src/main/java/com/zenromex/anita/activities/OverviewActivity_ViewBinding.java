/*
 * Looks up the overview screen's views inside a root view, stores them into the activity's fields,
 * and wires click listeners that forward taps to the activity's handler methods. The constructor
 * performs every lookup and listener registration in one pass, so a missing or wrongly typed view
 * stops binding with an exception. unbind reverses that work once: it clears the activity's view
 * fields and detaches each registered listener. The target field and the nine listener-view fields
 * are the state shared between the two phases.
 */
package com.zenromex.anita.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.anita.R;

public class OverviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses a null value to detect that it
     * has already run.
     */
    private OverviewActivity target;

    /**
     * These nine fields keep the views that received click listeners, so unbind can still detach
     * the listeners after it has already nulled the matching fields on the activity.
     */
    private View imgStarView;
    private View imgUnstarView;
    private View suggestedLlView;
    private View advancedLlView;
    private View circuitIconLlView;
    private View dumbellIconLlView;
    private View musicIconLlView;
    private View buttonOverviewStartView;
    private View backBtnView;

    @UiThread
    public OverviewActivity_ViewBinding(OverviewActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole window; the
        // activity's layout must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverviewActivity_ViewBinding(final OverviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not the requested class, and the quoted text names the field in that
        // message.
        target.circuitGallery = Utils.findRequiredViewAsType(source, R.id.circuitGallery, "field 'circuitGallery'", Gallery.class);
        target.circuitPager = Utils.findRequiredViewAsType(source, R.id.circuitPager, "field 'circuitPager'", ViewPager.class);
        // The description names both the field and the handler method, so a failed lookup reports
        // both members that depend on this view.
        view = Utils.findRequiredView(source, R.id.img_star, "field 'img_star' and method 'onStar'");
        target.img_star = Utils.castView(view, R.id.img_star, "field 'img_star'", ImageView.class);
        // Kept here as well as on the activity, because unbind clears target.img_star before it
        // removes this view's listener.
        imgStarView = view;
        // The anonymous listener captures the final constructor parameter, so it reaches the
        // activity even after this.target is nulled; only removing the listener in unbind breaks
        // that link. The debouncing base class suppresses rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStar(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unstar, "field 'img_unstar' and method 'onUnstar'");
        target.img_unstar = Utils.castView(view, R.id.img_unstar, "field 'img_unstar'", ImageView.class);
        imgUnstarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUnstar(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.suggested_ll, "field 'suggested_ll' and method 'onsuggestedClick'");
        target.suggested_ll = Utils.castView(view, R.id.suggested_ll, "field 'suggested_ll'", LinearLayout.class);
        suggestedLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onsuggestedClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.advanced_ll, "field 'advanced_ll' and method 'onadvancedClick'");
        target.advanced_ll = Utils.castView(view, R.id.advanced_ll, "field 'advanced_ll'", LinearLayout.class);
        advancedLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onadvancedClick(clickedView);
            }
        });
        // Bound as a plain View with no cast, so any widget type with this id is accepted.
        target.view_ad = Utils.findRequiredView(source, R.id.view_ad, "field 'view_ad'");
        target.view_sug = Utils.findRequiredView(source, R.id.view_sug, "field 'view_sug'");
        target.suggested_list = Utils.findRequiredViewAsType(source, R.id.suggested_list, "field 'suggested_list'", RecyclerView.class);
        target.advanced_list = Utils.findRequiredViewAsType(source, R.id.advanced_list, "field 'advanced_list'", RecyclerView.class);
        target.dumbell_tabs = Utils.findRequiredViewAsType(source, R.id.dumbell_tabs, "field 'dumbell_tabs'", LinearLayout.class);
        target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
        target.recycler_music = Utils.findRequiredViewAsType(source, R.id.recycler_music, "field 'recycler_music'", RecyclerView.class);
        // The field view1 is bound to the id view_1, while view_2 and view_3 keep matching names;
        // renaming either side must keep this pairing.
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
        target.view_3 = Utils.findRequiredView(source, R.id.view_3, "field 'view_3'");
        // The circuit, dumbell and music icon rows each forward to their own handler. Their
        // content containers are bound separately at circuits_ll, dumbells_ll and music_ll.
        view = Utils.findRequiredView(source, R.id.circuit_icon_ll, "field 'circuit_icon_ll' and method 'onCircuitClick'");
        target.circuit_icon_ll = Utils.castView(view, R.id.circuit_icon_ll, "field 'circuit_icon_ll'", LinearLayout.class);
        circuitIconLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCircuitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.dumbell_icon_ll, "field 'dumbell_icon_ll' and method 'onDumbellClick'");
        target.dumbell_icon_ll = Utils.castView(view, R.id.dumbell_icon_ll, "field 'dumbell_icon_ll'", LinearLayout.class);
        dumbellIconLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDumbellClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_icon_ll, "field 'music_icon_ll' and method 'onMusicClick'");
        target.music_icon_ll = Utils.castView(view, R.id.music_icon_ll, "field 'music_icon_ll'", LinearLayout.class);
        musicIconLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMusicClick(clickedView);
            }
        });
        // The id is circuits_ll but the activity field is circuit_ll; the two names differ by
        // design of this mapping, not by a lookup rule.
        target.circuit_ll = Utils.findRequiredViewAsType(source, R.id.circuits_ll, "field 'circuit_ll'", LinearLayout.class);
        target.dumbells_ll = Utils.findRequiredViewAsType(source, R.id.dumbells_ll, "field 'dumbells_ll'", LinearLayout.class);
        target.music_ll = Utils.findRequiredViewAsType(source, R.id.music_ll, "field 'music_ll'", LinearLayout.class);
        // Bound as a TextView, so a layout that uses any other widget class for this id fails the
        // cast here, not when it is clicked.
        view = Utils.findRequiredView(source, R.id.button_overview_start, "field 'button_overview_start' and method 'onOverViewClick'");
        target.button_overview_start = Utils.castView(view, R.id.button_overview_start, "field 'button_overview_start'", TextView.class);
        buttonOverviewStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOverViewClick(clickedView);
            }
        });
        // Registered in the same way as the other clickable views. If the lookup or cast throws,
        // the listeners set earlier in this constructor stay attached and unbind cannot be
        // reached.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onBackClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick(clickedView);
            }
        });
        target.music_top_icon = Utils.findRequiredViewAsType(source, R.id.music_top_icon, "field 'music_top_icon'", ImageView.class);
        target.dumbell_top_icon = Utils.findRequiredViewAsType(source, R.id.dumbell_top_icon, "field 'dumbell_top_icon'", ImageView.class);
        // The misspelt circlut_top_icon is used in both the id and the field name, so it must be
        // kept in both places when either changes.
        target.circlut_top_icon = Utils.findRequiredViewAsType(source, R.id.circlut_top_icon, "field 'circlut_top_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is used so this.target can be cleared before the activity's fields are
        // reset.
        OverviewActivity target = this.target;
        // A second call to unbind fails here instead of dereferencing the nulled listener-view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views that belong to this layout.
        target.circuitGallery = null;
        target.circuitPager = null;
        target.img_star = null;
        target.img_unstar = null;
        target.suggested_ll = null;
        target.advanced_ll = null;
        target.view_ad = null;
        target.view_sug = null;
        target.suggested_list = null;
        target.advanced_list = null;
        target.dumbell_tabs = null;
        target.rl_list = null;
        target.recycler_music = null;
        target.view1 = null;
        target.view_2 = null;
        target.view_3 = null;
        target.circuit_icon_ll = null;
        target.dumbell_icon_ll = null;
        target.music_icon_ll = null;
        target.circuit_ll = null;
        target.dumbells_ll = null;
        target.music_ll = null;
        target.button_overview_start = null;
        target.backBtn = null;
        target.music_top_icon = null;
        target.dumbell_top_icon = null;
        target.circlut_top_icon = null;

        // A completed constructor sets all nine listener views, so these calls see no nulls.
        // Removing the listeners first breaks the listener-to-activity link before the references
        // are cleared.
        imgStarView.setOnClickListener(null);
        imgStarView = null;
        imgUnstarView.setOnClickListener(null);
        imgUnstarView = null;
        suggestedLlView.setOnClickListener(null);
        suggestedLlView = null;
        advancedLlView.setOnClickListener(null);
        advancedLlView = null;
        circuitIconLlView.setOnClickListener(null);
        circuitIconLlView = null;
        dumbellIconLlView.setOnClickListener(null);
        dumbellIconLlView = null;
        musicIconLlView.setOnClickListener(null);
        musicIconLlView = null;
        buttonOverviewStartView.setOnClickListener(null);
        buttonOverviewStartView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
