/*
 * Runnable that opens MainActivity with extra Ref set to "Opgeslaan", then finishes the owning
 * activity.
 */
package fenvodor.in.afrikaans;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
    final Opgeslaan owner;

    OpenMainRunnable(Opgeslaan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner, MainActivity.class);
        intent.putExtra("Ref", "Opgeslaan");
        owner.startActivity(intent);
        owner.finish();
    }
}
