/*
 * Asks for confirmation before buying the remove-ads upgrade. Confirming calls
 * ActivityActions.handleClick, and cancelling only dismisses the dialog.
 */
package dialogs;

import android.app.AlertDialog;

import actions.ActivityActions;

import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public final class PurchaseDialog {
    /** Offers the remove-ads purchase; its buy button starts the purchase. */
    public static void show(MainDGActivity activity) {
        // The activity passed in owns the dialog and also supplies the billing client for the
        // purchase.
        new AlertDialog.Builder(activity)
                .setTitle("Remove ads")
                .setMessage("Enjoy the translator without ads with a one-time purchase.")
                .setPositiveButton("Remove ads", (dialog, which) -> ActivityActions.handleClick(activity))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
