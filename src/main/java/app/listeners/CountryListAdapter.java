/*
 * Binds country rows into a list shown inside a dialog, using the all_country_display layout. Each
 * row becomes a tap target that gives its position to DialogActionListener in mode 1, which
 * applies that country and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.velnevan.mobilenumberlocationtrack.R;

import format.CountryPickerHost;

import java.util.ArrayList;

public final class CountryListAdapter extends SimpleAdapter {
    public final CountryPickerHost countryPicker;
    public final Dialog dialog;

    public CountryListAdapter(CountryPickerHost countryPickerHost, Context context, ArrayList arrayList, String[] strArr, int[] iArr, Dialog dialog) {
        super(context, arrayList, R.layout.all_country_display, strArr, iArr);
        this.countryPicker = countryPickerHost;
        this.dialog = dialog;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // The row may be a recycled view, so the listener is set again on every call and always
        // carries this row's current position.
        View row = super.getView(position, view, viewGroup);
        row.setOnClickListener(new DialogActionListener(this, position, this.dialog, 1));
        return row;
    }
}
