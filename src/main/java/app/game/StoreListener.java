package app.game;

/** Told by SaveStore about each record it writes; logs it like the rest of GameManager's storage work. */
public class StoreListener {

    public void recordChanged(int store, int record) {
        System.out.println("SaveStore " + store + " record " + record + " written");
    }
}
