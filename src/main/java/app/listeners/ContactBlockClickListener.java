/*
 * Drives the add-to-block-list dialog of ContactBlockActivity. Action 0 builds a dialog from
 * add_block_contact, stores its name and number fields in the activity so other code can read
 * them, wires its buttons and shows it. Cancel dismisses the dialog, Block goes to
 * SharedClickListener with action 2, and the contacts image gets this listener with action 1. Any
 * other action opens the system contact picker with request code 1, and the result returns to the
 * activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velnevan.mobilenumberlocationtrack.ContactBlockActivity;
import com.velnevan.mobilenumberlocationtrack.R;

public final class ContactBlockClickListener implements View.OnClickListener {
    public final int action;
    public final ContactBlockActivity activity;

    public ContactBlockClickListener(ContactBlockActivity contactBlockActivity, int action) {
        this.action = action;
        this.activity = contactBlockActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactBlockActivity contactBlockActivity = this.activity;
        switch (this.action) {
            case 0:
                Dialog dialogNewContact = new Dialog(contactBlockActivity.self);
                dialogNewContact.setContentView(R.layout.add_block_contact);
                // A transparent window background, so only the layout's own background shows.
                dialogNewContact.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView imgAllContact = dialogNewContact.findViewById(R.id.imgAllContact);
                // These activity fields are overwritten each time action 0 runs, so they point at
                // the most recently opened dialog's views.
                contactBlockActivity.nameField = dialogNewContact.findViewById(R.id.txtName);
                contactBlockActivity.numberField = dialogNewContact.findViewById(R.id.txtNumber);
                Button btnBlock = dialogNewContact.findViewById(R.id.btnBlock);
                dialogNewContact.findViewById(R.id.btnCancle).setOnClickListener(new DismissClickListener(dialogNewContact, 1));
                btnBlock.setOnClickListener(new SharedClickListener(2, contactBlockActivity, dialogNewContact));
                // A tap on the image re-enters this class with action 1, which opens the contact
                // picker from inside the dialog.
                imgAllContact.setOnClickListener(new ContactBlockClickListener(contactBlockActivity, 1));
                dialogNewContact.show();
                return;
            default:
                Intent contactIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                // The picked contact's URI arrives in the activity's onActivityResult with request
                // code 1.
                contactBlockActivity.startActivityForResult(contactIntent, 1);
                return;
        }
    }
}
