/*
 * Turns clicks on OptionsFragment controls into changes of its iconsSwapped flag or into closing
 * it, chosen by the kind given at construction. Kinds 3 and 4 set the flag, while 5 and every
 * value above 5 clear it. In each of those cases updateIcons runs only when the flag actually
 * changes. Kinds 0 and 1 just dismiss the fragment. Kind 2 dismisses it and then passes the
 * current flag to the host callback.
 */
package app.download.ui;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final OptionsFragment controller;

    public ControlClickListener(OptionsFragment optionsFragment, int n) {
        this.kind = n;
        this.controller = optionsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                OptionsFragment optionsFragment = this.controller;
                // A click on the option that is already active finds the flag unchanged, so the
                // icons are not redrawn.
                if (optionsFragment.iconsSwapped) {
                    optionsFragment.iconsSwapped = false;
                    optionsFragment.updateIcons();
                    return;
                }
                return;
            }
            case 5: {
                OptionsFragment optionsFragment2 = this.controller;
                if (optionsFragment2.iconsSwapped) {
                    optionsFragment2.iconsSwapped = false;
                    optionsFragment2.updateIcons();
                    return;
                }
                return;
            }
            case 4: {
                OptionsFragment optionsFragment3 = this.controller;
                // Example: with iconsSwapped false, a kind 4 click sets it to true and redraws; a
                // second kind 4 click does nothing.
                if (!optionsFragment3.iconsSwapped) {
                    optionsFragment3.iconsSwapped = true;
                    optionsFragment3.updateIcons();
                    return;
                }
                return;
            }
            case 3: {
                OptionsFragment optionsFragment4 = this.controller;
                if (!optionsFragment4.iconsSwapped) {
                    optionsFragment4.iconsSwapped = true;
                    optionsFragment4.updateIcons();
                    return;
                }
                return;
            }
            case 2: {
                OptionsFragment optionsFragment5 = this.controller;
                optionsFragment5.dismiss();
                // The flag is read after dismiss, so host receives the value as it stands when the
                // fragment closes.
                Boolean swapped = optionsFragment5.iconsSwapped;
                optionsFragment5.host.invoke(swapped);
                return;
            }
            case 1: {
                ((OptionsFragment)this.controller).dismiss();
                return;
            }
            // Case 0 breaks out of the switch to the dismiss call below, so it acts the same as
            // kind 1.
            case 0: 
        }
        ((OptionsFragment)this.controller).dismiss();
    }
}
