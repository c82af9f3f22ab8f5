package app.screens;

import android.content.DialogInterface;

/**
 * OK handler of the first-run download dialog; it starts the translation the first tap deferred.
 */
public class DownloadDialogListener implements DialogInterface.OnClickListener
{
    public final TranslationFragment owner;

    public DownloadDialogListener(TranslationFragment owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.translate();
    }
}
