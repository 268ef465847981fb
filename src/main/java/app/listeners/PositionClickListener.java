/*
 * Reacts to a tap on a CustomListAdapter row at a fixed position. Mode 0 opens a custom yes/no
 * dialog for deleting a blocked contact. No gets DismissClickListener, and Yes gets
 * DialogActionListener mode 0, which deletes and dismisses. Any other mode reads the ISD code
 * fragment's country at that position.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;

import com.velnevan.mobilenumberlocationtrack.ContactBlockActivity;
import com.velnevan.mobilenumberlocationtrack.R;

import app.ui.IsdCodeFragment;
import app.models.CountryInfo;

public final class PositionClickListener implements View.OnClickListener {
    public final int mode;
    public final SimpleAdapter adapter;
    public final int position;

    public PositionClickListener(SimpleAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Button btnNo;
        Button btnYes;
        switch (this.mode) {
            case 0:
                CustomListAdapter customListAdapter = (CustomListAdapter) this.adapter;
                ContactBlockActivity contactBlockActivity = (ContactBlockActivity) customListAdapter.host;
                Dialog dialog = new Dialog(contactBlockActivity.self);
                dialog.setContentView(R.layout.alert_dailog);
                // A transparent window background shows only the layout's own drawing, without the
                // default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                btnNo = dialog.findViewById(R.id.btnNo);
                btnYes = dialog.findViewById(R.id.btnYes);

                btnNo.setOnClickListener(new DismissClickListener(dialog, 2));
                // Yes gets this same dialog and position, so DialogActionListener deletes this
                // row's number and dismisses this dialog.
                btnYes.setOnClickListener(new DialogActionListener(customListAdapter, this.position, dialog, 0));

                dialog.show();
                return;

            default:
                IsdCodeFragment isdCodeFragment = (IsdCodeFragment) ((CustomListAdapter) this.adapter).host;
                // Looks up the tapped country in the fragment's countries list by row index, so
                // that list must be in row order.
                CountryInfo selectedEntry = (CountryInfo) isdCodeFragment.countries.get(this.position);
                return;
        }
    }
}
