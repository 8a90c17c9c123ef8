/*
 * Binds a card-shaped sub-layout whose root is a CardView: bind casts the given view, checks three
 * required children by id and builds the binding. There is no inflate method, so callers pass a
 * view that already exists, such as an included view found inside a larger layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class SelectableCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public SelectableCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivSelect, @NonNull TextView tvFinePercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    CardView cardView = (CardView) rootView;
    int id;
    // The CardView cast above happens before any lookup, so a root of another class throws
    // ClassCastException even when children are also missing.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvFinePercent;
      TextView tvFinePercent = rootView.findViewById(id);
      if (tvFinePercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The card is both the root and the card view, so the same reference fills both parameters.
      return new SelectableCardBinding(cardView, cardView, ivSelect, tvFinePercent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
