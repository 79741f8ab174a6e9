package entity;

/** A list row telling how many free chat messages the mentor's reply granted. */
public class FreeMessageQuota {

    public final int count;

    public FreeMessageQuota(int count) {
        this.count = count;
    }
}
