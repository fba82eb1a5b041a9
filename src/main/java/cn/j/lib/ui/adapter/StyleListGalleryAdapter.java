/*
 * RecyclerView adapter that lists StyleData entries as a name plus a rounded, center-cropped Glide
 * image, and tracks one selected position in currentSelected. Tapping an unselected item's frame
 * tells the listener the new and previous positions, then moves the selection. The move rebinds
 * every row so each frame's selected state stays correct. Position 0 always shows a bundled
 * default icon instead of its URL.
 */
package cn.j.lib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.j.lib.R;
import cn.j.lib.model.StyleData;
import cn.j.lib.wedgit.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class StyleListGalleryAdapter extends RecyclerView.Adapter<StyleListGalleryAdapter.ViewHolder> {
    /**
     * The constructor replaces this initial list with the caller's list, which may be null;
     * getItemCount treats null as empty.
     */
    private List<StyleData> list = new ArrayList<StyleData>();
    private Context context;
    /**
     * Starts at 0, so the first item is selected before any tap.
     */
    private int currentSelected;
    private final OnItemClickListener onItemClickListener;

    private LayoutInflater mInflater;

    public StyleListGalleryAdapter(Context context, List<StyleData> list, OnItemClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.style_gallery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        StyleData data = list.get(position);
        holder.mName.setText(data.getName());

        // This first load(url) only carries the transforms and cross-fade. The load on the next
        // line replaces the model and keeps those options.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.getUrl()).
                transform(new CenterCrop(), new GlideRoundTransform(7)).transition(DrawableTransitionOptions.withCrossFade());
        // For example, position 0 shows default_style_icon, while position 3 loads the third
        // item's own URL.
        RequestBuilder<Drawable> drawableRequestBuilder = position == 0 ? requestBuilder.load(R.drawable.default_style_icon) :
                requestBuilder.load(data.getUrl());
        drawableRequestBuilder.into(holder.mPicture);
        holder.mSelectFrame.setSelected(currentSelected == position);

        // The listener captures the position at bind time. It stays current because
        // changeSelectedItem rebinds every row.
        holder.mSelectFrame.setOnClickListener(view -> {
            // Taps on the item that is already selected are ignored. With a null listener, taps
            // never change the selection.
            if (onItemClickListener != null && currentSelected != position) {
                // The listener runs before currentSelected changes, so lastPosition is the old
                // selection and getCurrentSelectPosition still returns it inside the callback.
                onItemClickListener.onItemClick(position, currentSelected);
                changeSelectedItem(position);
            }
        });
    }

    /**
     * Also callable from outside without notifying the listener. notifyDataSetChanged rebinds
     * every row, not just the two that changed.
     */
    public void changeSelectedItem(int index) {
        currentSelected = index;
        notifyDataSetChanged();
    }

    public int getCurrentSelectPosition() {
        return currentSelected;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        RelativeLayout mSelectFrame;
        ImageView mPicture;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.style_name);
            mSelectFrame = view.findViewById(R.id.select_frame);
            mPicture = view.findViewById(R.id.iv_picture);
        }
    }

    /**
     * Receives the tapped position and the position that was selected before it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int lastPosition);
    }
}
