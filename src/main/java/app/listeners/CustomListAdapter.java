/*
 * One SimpleAdapter serves three hosts, and each constructor picks a row layout and a mode: 0 for
 * the blocked-contact screen, 1 for the phone-contact list, 2 for the ISD code fragment. getView
 * lets the base class bind the map data, then attaches the click handling for that mode. Each
 * branch casts host back to its type without checking, so mode and host must agree.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velnevan.mobilenumberlocationtrack.ContactBlockActivity;
import com.velnevan.mobilenumberlocationtrack.PhoneContactsActivity;
import com.velnevan.mobilenumberlocationtrack.R;

import app.ui.IsdCodeFragment;
import app.models.ContactInfo;

import java.util.ArrayList;

public final class CustomListAdapter extends SimpleAdapter {
    /**
     * Typed as Object so one field can hold any of the three hosts; mode records which cast is
     * valid.
     */
    public final Object host;
    public final int mode;

    public CustomListAdapter(IsdCodeFragment isdCodeFragment, Context context, ArrayList arrayList, String[] strArr, int[] iArr) {
        super(context, arrayList, R.layout.all_isocode_wise_display, strArr, iArr);
        this.mode = 2;
        this.host = isdCodeFragment;
    }


    public CustomListAdapter(PhoneContactsActivity phoneContactsActivity, Context context, ArrayList arrayList, String[] strArr, int[] iArr) {
        super(context, arrayList, R.layout.all_contact_display, strArr, iArr);
        this.mode = 1;
        this.host = phoneContactsActivity;
    }

    public CustomListAdapter(ContactBlockActivity contactBlockActivity, Context context, ArrayList arrayList, String[] strArr, int[] iArr) {
        super(context, arrayList, R.layout.list_blocked_contact, strArr, iArr);
        this.mode = 0;
        this.host = contactBlockActivity;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                View viewM = super.getView(i, view, viewGroup);
                // In the blocked list, only the delete icon gets a listener. PositionClickListener
                // mode 0 opens a confirm dialog for this row.
                viewM.findViewById(R.id.imgDelete).setOnClickListener(new PositionClickListener(this, i, 0));
                return viewM;

            case 1:
                View view2 = super.getView(i, view, viewGroup);
                TextView textView = view2.findViewById(R.id.tvOpertaor);
                PhoneContactsActivity phoneContactsActivity = (PhoneContactsActivity) this.host;
                // Reads the ContactInfo at the row's index, so contacts must stay in step with the
                // map list behind the adapter.
                final ContactInfo contactInfo = (ContactInfo) phoneContactsActivity.contacts.get(i);
                // The operator label is hidden when the name is empty. Both branches set
                // visibility because a recycled row could still carry the previous row's state.
                if (contactInfo.operatorName.equals("")) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                view2.findViewById(R.id.tvState).setVisibility(View.VISIBLE);
                // SharedClickListener mode 4 receives this row's ContactInfo, so the whole row
                // acts on that contact.
                view2.setOnClickListener(new SharedClickListener(4, this, contactInfo));
                return view2;
        }
        // Mode 2 falls out of the switch to here. For the ISD list, the whole row gets
        // PositionClickListener mode 1.
        View view3 = super.getView(i, view, viewGroup);
        view3.setOnClickListener(new PositionClickListener(this, i, 1));
        return view3;

    }


}
