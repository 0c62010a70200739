package unnamed;

import java.util.ArrayList;

/**
 * A ringtone as the list shows it: a root (level 0) holding its children (level 1).
 */
public class Ringtone {
    public final int level;
    public final String showName;
    public final String fileName;
    public ArrayList<Ringtone> children;

    public Ringtone(int level, String showName, String fileName) {
        this.level = level;
        this.showName = showName;
        this.fileName = fileName;
    }
}
