/*
 * Binds one BluetoothDevice per list row: name, address, a bond-state label, and a checked mark
 * for the bonded device whose name equals the EEG sensor name saved in SpUtils. The row background
 * follows that mark, with a distinct color while bonding.
 */
package bluetooth.pairing;

import android.bluetooth.BluetoothDevice;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.melranix.cicada.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.storage.prefs.SpUtils;

import java.util.List;

public class PairedDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public PairedDeviceAdapter(int layoutResId, List<BluetoothDevice> data) {
        super(layoutResId, data);
    }
    @Override
    public void convert(BaseViewHolder helper, BluetoothDevice item) {
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        helper.setText(R.id.tv_device_name, item.getName())
                .setText(R.id.tv_device_address, "Address  " + item.getAddress());
        // 根据状态，更新配对状态文字以及颜色
        String statusTxt = "未配对";
        // BOND_NONE and any unknown state keep the default label.
        switch (item.getBondState()) {
            case BluetoothDevice.BOND_BONDING:
                statusTxt = "配对中...";
                break;
            case BluetoothDevice.BOND_BONDED:// 已配对
                statusTxt = "已配对";
                break;
            case BluetoothDevice.BOND_NONE:
            default:
                break;
        }
        ScaleTextView stv_device_pair = helper.getView(R.id.stv_device_pair);
        final String pairState = statusTxt;
        // The label is applied on the next global layout pass. The listener removes itself first
        // so it runs once, and the text is replaced only when it differs from what is shown.
        stv_device_pair.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stv_device_pair.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!pairState.equals(stv_device_pair.getText().toString())) {
                    stv_device_pair.setTruncatedText(pairState);
                }
            }
        });
        // Rows are recycled, so the checkbox is reset first; otherwise a previous row's check
        // would carry over.
        cbCheck.setChecked(false);
        // The device must match the saved name exactly and be fully bonded; a device reporting a
        // null name never matches.
        if(item.getName() != null && item.getName().equals(SpUtils.getString("BT_EEG_SENSOR_DEVICE_NAME", "")) && item.getBondState() == BluetoothDevice.BOND_BONDED) {
            cbCheck.setChecked(true);
        }
        if (cbCheck.isChecked()) {
            helper.setText(R.id.tv_checked, getContext().getResources().getString(R.string.selected));
            helper.setBackgroundColor(R.id.ll_bg, ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.blue_0bf_2));
        } else {
            helper.setText(R.id.tv_checked, "");
            helper.setBackgroundColor(R.id.ll_bg, ContextCompat.getColor(getContext(), com.kongzue.dialog.R.color.white));
        }
        // Applied last so the bonding color overrides both the selected and the white background.
        if(item.getBondState() == BluetoothDevice.BOND_BONDING) {
            helper.setBackgroundColor(R.id.ll_bg, ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.green_light_2));
        }
    }
}
