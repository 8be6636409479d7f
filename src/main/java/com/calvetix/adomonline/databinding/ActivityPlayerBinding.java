/*
 * Holds direct references to the views of the activity_player layout and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Every factory
 * leads into ViewDataBinding with R.layout.activity_player, and the overloads without a component
 * argument take it from DataBindingUtil.getDefaultComponent(). The object actually returned is
 * built by ViewDataBinding, and ActivityPlayerBindingImpl fills in the view references through the
 * protected constructor. The fields are final and marked non-null, so callers can use them right
 * after inflation without findViewById lookups.
 */
package com.calvetix.adomonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calvetix.adomonline.R;

public abstract class ActivityPlayerBinding extends ViewDataBinding {

    @NonNull
    public final com.adswizz.sdk.companionView.AdswizzCompanionView adswizzCompanionView;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final ImageView forword;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final ImageView play;

    @NonNull
    public final RelativeLayout playSong;

    @NonNull
    public final AdManagerAdView playerAdView;

    @NonNull
    public final ImageView playerImage;

    @NonNull
    public final RelativeLayout playerView;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final RecyclerView radioChannel;

    @NonNull
    public final RelativeLayout recyclerViewContainer;

    @NonNull
    public final ImageView rewind;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tagLine;

    /**
     * toolbar is typed as a plain View, so toolbar-specific methods need a cast before they can be
     * called through this field.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final ImageView volume;

    /**
     * Each view reference is stored exactly once. _localFieldCount tells the base class how many
     * observable fields it must track, and the subclass passes 0.
     */
    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.adswizz.sdk.companionView.AdswizzCompanionView adswizzCompanionView,
        TextView channelName, ImageView forword, RelativeLayout iconLayout, ImageView play,
        RelativeLayout playSong, AdManagerAdView playerAdView, ImageView playerImage,
        RelativeLayout playerView, ProgressBar progressbar, RecyclerView radioChannel,
        RelativeLayout recyclerViewContainer, ImageView rewind, SeekBar seekBar, TextView tagLine,
        View toolbar, ImageView volume) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adswizzCompanionView = adswizzCompanionView;
        this.channelName = channelName;
        this.forword = forword;
        this.iconLayout = iconLayout;
        this.play = play;
        this.playSong = playSong;
        this.playerAdView = playerAdView;
        this.playerImage = playerImage;
        this.playerView = playerView;
        this.progressbar = progressbar;
        this.radioChannel = radioChannel;
        this.recyclerViewContainer = recyclerViewContainer;
        this.rewind = rewind;
        this.seekBar = seekBar;
        this.tagLine = tagLine;
        this.toolbar = toolbar;
        this.volume = volume;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent. LayoutInflater therefore ignores the root
        // element's layout_* attributes, because there is no container to resolve them against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false gives the root correct layout params without
        // adding it. Passing true adds the root to the parent immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_player and returns the binding that data
        // binding creates for it. component may be null.
        return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Behaves like the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
    }

    public static ActivityPlayerBinding bind(@NonNull View view) {
        // Binds an existing view hierarchy instead of inflating one. view must be the root of an
        // activity_player layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the cast narrows it to this type.
        return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
    }
}
