/*
 * Maps the single data-bound layout to its binding: getDataBinder checks the layout id and then
 * the root's tag before it builds CommunityPostBindingImpl, and getLayoutId maps that tag back to
 * the layout.
 */
package com.telvora.android.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;
import app.views.CommunityPostBindingImpl;

/**
 * Mapper for the ui module's data-bound layout, ongo_community_post. Its root must carry the tag
 * "layout/ongo_community_post_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gets no binding from this mapper.
        if (layoutId != R.layout.ongo_community_post) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must match exactly; an untagged root throws RuntimeException, any other tag
        // throws IllegalArgumentException.
        if ("layout/ongo_community_post_0".equals(tag)) {
            return new CommunityPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ongo_community_post is invalid. Received: " + tag);
    }

    /**
     * A binding over several root views is never built here, whatever the layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag yields 0, which is not a valid resource id.
        return "layout/ongo_community_post_0".equals(tag) ? R.layout.ongo_community_post : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variable id is named here.
        return null;
    }
}
