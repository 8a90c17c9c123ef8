/*
 * Declares the data-binding base type for the background audio layout, exposing its action button,
 * the binding of its included title bar, the audio container and the list. Both inflate overloads
 * go through ViewDataBinding.inflateInternal. It inflates view_bg_audio and returns the binding
 * the library creates for that layout, typed as this class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ViewBgAudioBinding extends ViewDataBinding {
  public final Button actionButton;
  public final TitleBarLayoutBinding includedBinding;
  public final RelativeLayout audioLayout;
  public final RecyclerView audioList;

  public ViewBgAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton,
      TitleBarLayoutBinding includedBinding,
      RelativeLayout audioLayout, RecyclerView audioList, SpinKitView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.includedBinding = includedBinding;
    this.audioLayout = audioLayout;
    this.audioList = audioList;
  }

  public static ViewBgAudioBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBgAudioBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _component) {
    // Unlike the ViewBinding classes in this package, attachToRoot is passed straight to the
    // inflater rather than being handled by a separate addView call.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_bg_audio, root, attachToRoot,
        _component);
  }
}
