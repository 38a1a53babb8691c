package com.talrevan.res;

import static org.junit.Assert.assertEquals;

import com.talrevan.keakrcomponents.R;
import org.junit.Test;

/** The committed keakrcomponents R fixed these numbers; aapt's R, pinned by res/values/public.xml, must keep them. */
public class PinnedIdsTest {
  @Test
  public void pinnedValuesKeepTheCommittedNumbers() {
    assertEquals(0x7f06002a, R.color.black_dark);
    assertEquals(0x7f060360, R.color.yellow);
    assertEquals(0x7f070064, R.dimen.body);
    assertEquals(0x7f0703ea, R.dimen.xsmall);
    assertEquals(0x7f080080, R.drawable.action_text_background);
    assertEquals(0x7f090004, R.font.sourcesanspro_bold);
    assertEquals(0x7f0a005e, R.id.actionButton);
    assertEquals(0x7f0a06e4, R.id.progressLayout);
    assertEquals(0x7f0d019b, R.layout.listitem_beat_licence_details);
    assertEquals(0x7f120007, R.raw.animation_loader_onboarding);
    assertEquals(0x7f140173, R.style.PopupDialogStyle);
    assertEquals(0x7f14031c, R.style.TransparentBottomSheetDialogTheme);
    // one table: the app's R and the keakrcomponents R agree
    assertEquals(com.talrevan.app.R.id.progressLayout, R.id.progressLayout);
  }
}
