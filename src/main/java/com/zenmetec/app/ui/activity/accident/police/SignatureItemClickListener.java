/*
 * Opens the signature pad for a tapped signer row. It passes the accident entity and the current
 * signature file names.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.ui.activity.accident.SignaturePadActivity;

class SignatureItemClickListener implements AdapterView.OnItemClickListener {
    final MultiSignatureActivity activity;

    SignatureItemClickListener(MultiSignatureActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is offset by 31: position 0 gives 31 and position 2 gives 33. The same
        // number is sent as the TPLX extra (as a string) and used as the request code.
        int actionPosition = 31 + position;
        Intent intent = new Intent( activity, SignaturePadActivity.class );
        intent.putExtra("TPLX", String.valueOf(actionPosition));
        intent.putExtra("entity", activity.accidentEntity);
        intent.putExtra("FILENAMES", activity.signaturePaths);
        activity.startActivityForResult( intent, actionPosition );
    }
}
