/*
 * Holds typed references to the views of one list row. Unlike the other bindings here it offers
 * only bind, so the caller supplies a row view that is already inflated. bind checks ten child ids
 * in order, throws a NullPointerException naming the first missing one, and otherwise builds the
 * binding from the found views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class RvItemBinding implements ViewBinding {
     /**
      * Same object as itemLayout, because bind passes the cast row view for both arguments.
      */
     public final RelativeLayout rootLayout;
     public final ImageView headPhotoImage;
     public final ImageView remarkImage;
     public final LinearLayout endLayout;
     /**
      * Not found by id; this is the row view itself, so it is identical to rootLayout.
      */
     public final RelativeLayout itemLayout;
     public final TextView touxiangText;
     public final TextView currentText;
     public final TextView groupText;
     public final TextView nameText;
     public final TextView userInfoText;
     /**
      * Copies references without checks. contentLayout and cutOffRule are accepted but not stored,
      * so callers cannot reach them through this binding.
      */
     public RvItemBinding(RelativeLayout rootLayout,
          ImageView headPhotoImage,
          ImageView remarkImage,
          LinearLayout contentLayout,
          LinearLayout endLayout,
          RelativeLayout itemLayout,
          TextView touxiangText,
          TextView currentText,
          TextView groupText,
          TextView nameText,
          TextView userInfoText,
          View cutOffRule) {
         this.rootLayout = rootLayout;
         this.headPhotoImage = headPhotoImage;
         this.remarkImage = remarkImage;
         this.endLayout = endLayout;
         this.itemLayout = itemLayout;
         this.touxiangText = touxiangText;
         this.currentText = currentText;
         this.groupText = groupText;
         this.nameText = nameText;
         this.userInfoText = userInfoText;
     }

     @Override
     public RelativeLayout getRoot() {
         return rootLayout;
     }

     /**
      * rootView must be a RelativeLayout holding all ten ids at any depth, since findViewById
      * searches the view and all its descendants.
      */
     public static RvItemBinding bind(View rootView) {
          // Each required view is looked up in turn; the first missing one is reported by its resource name.
          int id;
          // A failed lookup breaks out of this block with id still naming the view that was not
          // found.
          missingId: {
               id = R.id.ivRvHeadPhoto;
               ImageView headPhotoImage = rootView.findViewById(id);
               if (headPhotoImage == null) {
                    break missingId;
               }

               id = R.id.ivRvRemark;
               ImageView remarkImage = rootView.findViewById(id);
               if (remarkImage == null) {
                    break missingId;
               }

               id = R.id.llContent;
               LinearLayout contentLayout = rootView.findViewById(id);
               if (contentLayout == null) {
                    break missingId;
               }

               id = R.id.llEnd;
               LinearLayout endLayout = rootView.findViewById(id);
               if (endLayout == null) {
                    break missingId;
               }

               // The row itself serves as itemLayout, so there is no id to check. The cast runs
               // after the first four lookups: a missing id among those is reported first, and
               // otherwise a row that is not a RelativeLayout throws ClassCastException here.
               RelativeLayout itemLayout = (RelativeLayout) rootView;

               id = R.id.tv_my_touxiang;
               TextView touxiangText = rootView.findViewById(id);
               if (touxiangText == null) {
                    break missingId;
               }

               id = R.id.tvRvCurrent;
               TextView currentText = rootView.findViewById(id);
               if (currentText == null) {
                    break missingId;
               }

               id = R.id.tvRvGroup;
               TextView groupText = rootView.findViewById(id);
               if (groupText == null) {
                    break missingId;
               }

               id = R.id.tvRvName;
               TextView nameText = rootView.findViewById(id);
               if (nameText == null) {
                    break missingId;
               }

               id = R.id.tvRvUserInfo;
               TextView userInfoText = rootView.findViewById(id);
               if (userInfoText == null) {
                    break missingId;
               }

               // Looked up as a plain View; bind checks only that it is present.
               id = R.id.vCutOffRule;
               View cutOffRule = rootView.findViewById(id);
               if (cutOffRule == null) {
                    break missingId;
               }

               // itemLayout is passed twice, once as the root and once as itemLayout.
               return new RvItemBinding(itemLayout, headPhotoImage, remarkImage,
                       contentLayout, endLayout, itemLayout, touxiangText,
                       currentText, groupText, nameText, userInfoText, cutOffRule);
          }
          // getResourceName gives the package:type/entry form; an unknown id throws
          // Resources.NotFoundException instead.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
