/*
 * Base RecyclerView adapter whose holders wrap a view binding and use its root view as the item
 * view.
 */
package base;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ActivityBinding;

/**
 * 基于视图绑定的列表适配器
 */
public abstract class BaseBindingAdapter<H extends BaseBindingAdapter.BindingHolder> extends RecyclerView.Adapter<H> {

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public BindingHolder(ActivityBinding binding) {
            // The binding's root becomes the holder's itemView.
            super(binding.getRoot());
        }
    }
}
