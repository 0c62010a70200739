package unnamed;

/**
 * One row of the "songs" table as RingtoneRepository.insertSong stores it, without its id.
 */
public class RingtoneRecord {
    private final String name;
    private final String category;
    private final String favourite;
    private final String showName;

    public RingtoneRecord(String name, String category, String favourite, String showName) {
        this.name = name;
        this.category = category;
        this.favourite = favourite;
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getShowName() {
        return showName;
    }
}
