/*
 * Every change of items, headers, footers or empty view calls refresh, which rebuilds one flat
 * list for the single MultiTypeAdapter. Fixed views travel in that list wrapped as FixedView, so
 * FixedViewBinder hosts them in frames, while items go to the binders the caller registered.
 */
package com.lijieandroid.corelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A RecyclerView over a MultiTypeAdapter: its items are shown between header and footer views,
 * and an empty view (by default the one of setDefaultEmptyLayoutCreator) stands in for an empty list.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Static, so it applies to every instance, but it is read only in the constructor: it must be
     * set before a view is built, and later changes reach only new views.
     */
    private static Function0<View> defaultEmptyLayoutCreator;

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final List<FixedView> headers = new ArrayList<>();
    private final List<FixedView> footers = new ArrayList<>();
    /**
     * Never null; setItems turns null into an empty list.
     */
    private List<?> items = Collections.emptyList();
    private FixedView emptyView;

    public WrapRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A vertical list unless the caller sets another layout manager.
        setLayoutManager(new LinearLayoutManager(context));
        // Registered before any caller binder, so fixed views always have a binder.
        adapter.register(FixedView.class, new FixedViewBinder());
        if (defaultEmptyLayoutCreator != null) {
            // Each instance calls the creator for a view of its own, since one view cannot sit in
            // two lists.
            emptyView = new FixedView(defaultEmptyLayoutCreator.invoke());
        }
        setAdapter(adapter);
    }

    public static void setDefaultEmptyLayoutCreator(Function0<View> creator) {
        defaultEmptyLayoutCreator = creator;
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        adapter.register(clazz, binder);
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(@Nullable List<?> items) {
        // The list is kept, not copied, and is shown only as of this call.
        this.items = items == null ? Collections.emptyList() : items;
        refresh();
    }

    public void addHeader(View view) {
        headers.add(new FixedView(view));
        refresh();
    }

    public void addFooter(View view) {
        footers.add(new FixedView(view));
        refresh();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Nullable
    public View getEmptyView() {
        return emptyView == null ? null : emptyView.view;
    }

    public void setEmptyView(@Nullable View view) {
        emptyView = view == null ? null : new FixedView(view);
        refresh();
    }

    private void refresh() {
        List<Object> all = new ArrayList<>(headers);
        // The empty view takes the place of the items only when there are none and one is set;
        // headers and footers show either way. Two headers, no items, an empty view and one footer
        // give [h1, h2, empty, f1]; with three items, [h1, h2, i1, i2, i3, f1].
        if (items.isEmpty() && emptyView != null) {
            all.add(emptyView);
        } else {
            all.addAll(items);
        }
        all.addAll(footers);
        // A new list on each refresh, then a full rebind, since positions of all entries may have
        // moved.
        adapter.setItems(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wrapping gives the adapter a class of its own to route to FixedViewBinder, whatever the type
     * of the view inside.
     */
    private static final class FixedView {
        final View view;

        FixedView(View view) {
            this.view = view;
        }
    }

    private static final class FixedViewBinder extends ItemViewBinder<FixedView, com.lijieandroid.corelib.widget.ViewHolder> {
        @NonNull
        @Override
        protected com.lijieandroid.corelib.widget.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // Each holder gets an empty full-width frame whose height follows the view put into
            // it.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new com.lijieandroid.corelib.widget.ViewHolder(frame);
        }

        @Override
        protected void onBindViewHolder(@NonNull com.lijieandroid.corelib.widget.ViewHolder holder, FixedView item) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Already hosted in this frame, so the rebind that follows each refresh changes
            // nothing.
            if (item.view.getParent() == frame) return;
            // A recycled frame may still hold another fixed view, which must go first.
            frame.removeAllViews();
            // A view can have one parent only, and addView throws otherwise, so it is taken from
            // the frame that held it before.
            if (item.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
            frame.addView(item.view);
        }
    }
}
