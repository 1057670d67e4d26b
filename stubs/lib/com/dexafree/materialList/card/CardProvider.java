// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes how a card looks: its layout, title and subtitle (with colours) and the click actions
 * bound to views of the layout. Setters return the concrete provider type so calls can chain.
 * The base render fills the views with the ids "title" and "subtitle" when the layout has them.
 */
@SuppressWarnings("unchecked")
public class CardProvider<T extends CardProvider<T>> {
    private Context context;
    private Card.Builder builder;
    private int layoutId;
    private String title;
    private int titleResId;
    private int titleColorRes;
    private String subtitle;
    private int subtitleColorRes;
    private final Map<Integer, Action> actions = new LinkedHashMap<>();

    void attach(Context context, Card.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public Context getContext() {
        return context;
    }

    public int getLayout() {
        return layoutId;
    }

    public T setLayout(int layoutId) {
        this.layoutId = layoutId;
        return (T) this;
    }

    public String getTitle() {
        if (title == null && titleResId != 0 && context != null) {
            return context.getString(titleResId);
        }
        return title;
    }

    public T setTitle(String title) {
        this.title = title;
        this.titleResId = 0;
        return (T) this;
    }

    public T setTitle(int titleResId) {
        this.title = null;
        this.titleResId = titleResId;
        return (T) this;
    }

    /** Colour resource of the title. */
    public T setTitleColor(int colorResId) {
        this.titleColorRes = colorResId;
        return (T) this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public T setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return (T) this;
    }

    /** Same as {@link #setSubtitle(String)}. */
    public T setContent(String content) {
        return setSubtitle(content);
    }

    /** Colour resource of the subtitle. */
    public T setSubtitleColor(int colorResId) {
        this.subtitleColorRes = colorResId;
        return (T) this;
    }

    /** Same as {@link #setSubtitleColor(int)}. */
    public T setContentColor(int colorResId) {
        return setSubtitleColor(colorResId);
    }

    /** Binds an action to the view with this id; it is attached on every render. */
    public T addAction(int viewId, Action action) {
        actions.put(viewId, action);
        return (T) this;
    }

    public Card.Builder endConfig() {
        return builder;
    }

    /**
     * Draws the card into a view inflated from {@link #getLayout()}: title, subtitle, colours and
     * actions. Subclasses call super first.
     */
    public void render(View view, Card card) {
        Context ctx = view.getContext();
        TextView titleView = findText(view, "title");
        if (titleView != null) {
            String t = getTitle();
            if (t != null) {
                titleView.setText(t);
            }
            if (titleColorRes != 0) {
                titleView.setTextColor(ContextCompat.getColor(ctx, titleColorRes));
            }
        }
        TextView subtitleView = findText(view, "subtitle");
        if (subtitleView != null) {
            if (subtitle != null) {
                subtitleView.setText(subtitle);
            }
            if (subtitleColorRes != 0) {
                subtitleView.setTextColor(ContextCompat.getColor(ctx, subtitleColorRes));
            }
        }
        for (Map.Entry<Integer, Action> entry : actions.entrySet()) {
            View target = view.findViewById(entry.getKey());
            if (target != null) {
                entry.getValue().onRender(target, card);
            }
        }
    }

    /** Looks a TextView up by its id name in the app's resources; null when the layout has none. */
    static TextView findText(View root, String idName) {
        View v = findByName(root, idName);
        return v instanceof TextView ? (TextView) v : null;
    }

    static View findByName(View root, String idName) {
        Context ctx = root.getContext();
        int id = ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
