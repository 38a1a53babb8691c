// Stand-in for Belvedere's picker dialog: a list of the given sources; the chosen one is started for a result that
// comes back to the hosting activity.
package zendesk.belvedere;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class BelvedereUi {
    private BelvedereUi() {}

    public static void showDialog(FragmentManager fragmentManager, MediaIntent... mediaIntents) {
        ArrayList<Intent> intents = new ArrayList<>();
        int[] codes = new int[mediaIntents.length];
        String[] labels = new String[mediaIntents.length];
        for (int i = 0; i < mediaIntents.length; i++) {
            intents.add(mediaIntents[i].intent);
            codes[i] = mediaIntents[i].requestCode;
            labels[i] = mediaIntents[i].label;
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("intents", intents);
        args.putIntArray("codes", codes);
        args.putStringArray("labels", labels);
        PickerDialog dialog = new PickerDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, "belvedere_picker");
    }

    public static class PickerDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<Intent> intents = requireArguments().getParcelableArrayList("intents");
            int[] codes = requireArguments().getIntArray("codes");
            return new AlertDialog.Builder(requireContext())
                    .setItems(requireArguments().getStringArray("labels"), (d, which) -> {
                        MediaIntent chosen = new MediaIntent(intents.get(which), codes[which], null);
                        if (chosen.requestCode == Belvedere.CAMERA_REQUEST) Belvedere.cameraStarted(chosen);
                        requireActivity().startActivityForResult(chosen.intent, chosen.requestCode);
                    })
                    .create();
        }
    }
}
