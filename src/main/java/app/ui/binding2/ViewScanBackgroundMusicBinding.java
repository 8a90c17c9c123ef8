/*
 * Declares the data-binding holder for R.layout.view_scan_background_music, with fields for its
 * buttons, images, containers, lists and texts. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and then stores the supplied views. Views are not
 * looked up here. inflate obtains the default component from DataBindingUtil and goes through
 * inflateWithComponent. That method calls ViewDataBinding.inflateInternal and casts the result to
 * this abstract type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;

/**
 * Being abstract, this type is only ever obtained as the object that inflateInternal returns, cast
 * to it.
 */
public abstract class ViewScanBackgroundMusicBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonPlay;
    @NonNull
    public final Button buttonPause;
    @NonNull
    public final Button buttonStop;
    @NonNull
    public final Button buttonNext;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final LinearLayout layoutControls;
    @NonNull
    public final LinearLayout layoutPlaylist;
    /**
     * This field holds a nested TitleBarLayoutBinding rather than a view, so its own fields are
     * reached through it.
     */
    @NonNull
    public final TitleBarLayoutBinding musicControl;
    @NonNull
    public final RelativeLayout layoutProgress;
    @NonNull
    public final RelativeLayout layoutVolume;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final RecyclerView listSongs;
    @NonNull
    public final RecyclerView listPlaylist;
    @NonNull
    public final TextView songTitle;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final TextView currentTime;
    @NonNull
    public final TextView totalTime;
    @NonNull
    public final TextView lyricLine;
    @NonNull
    public final TextView albumName;
    @NonNull
    public final TextView sourceName;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView volumeText;

    public ViewScanBackgroundMusicBinding(Object _bindingComponent,
                                             View _root,
                                             int _localFieldCount,
                                             Button buttonPlay,
                                             Button buttonPause,
                                             Button buttonStop,
                                             Button buttonNext,
                                             ImageView imageLeft,
                                             ImageView imageRight,
                                             ImageView imageTop,
                                             ImageView imageBottom,
                                             LinearLayout layoutControls,
                                             LinearLayout layoutPlaylist,
                                             TitleBarLayoutBinding musicControl,
                                             RelativeLayout layoutProgress,
                                             RelativeLayout layoutVolume,
                                             RelativeLayout layoutBottom,
                                             RelativeLayout extraLayoutOne,
                                             RelativeLayout extraLayoutTwo,
                                             RecyclerView listSongs,
                                             RecyclerView listPlaylist,
                                             TextView songTitle,
                                             TextView artistName,
                                             TextView currentTime,
                                             TextView totalTime,
                                             TextView lyricLine,
                                             TextView albumName,
                                             TextView sourceName,
                                             TextView statusText,
                                             TextView volumeText) {
        // Java requires the superclass constructor to run first, so the base binding holds the
        // component and root before any field below is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPlay = buttonPlay;
        this.buttonPause = buttonPause;
        this.buttonStop = buttonStop;
        this.buttonNext = buttonNext;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.layoutControls = layoutControls;
        this.layoutPlaylist = layoutPlaylist;
        this.musicControl = musicControl;
        this.layoutProgress = layoutProgress;
        this.layoutVolume = layoutVolume;
        this.layoutBottom = layoutBottom;
        this.listSongs = listSongs;
        this.listPlaylist = listPlaylist;
        this.songTitle = songTitle;
        this.artistName = artistName;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.lyricLine = lyricLine;
        this.albumName = albumName;
        this.sourceName = sourceName;
        this.statusText = statusText;
        this.volumeText = volumeText;
    }

    @NonNull
    public static ViewScanBackgroundMusicBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set as the default,
        // which is null if none was set. That value is passed on unchanged.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewScanBackgroundMusicBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // The layout ID, root and attach flag pass through to inflateInternal. Its ViewDataBinding
        // result is cast here, so a binding of another type for this layout would throw
        // ClassCastException.
        return (ViewScanBackgroundMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_scan_background_music, root, attachToRoot, component);
    }
}
