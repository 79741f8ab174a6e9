package app.bean;

/**
 * A downloaded radio album on the download page: its downloaded item count and their total size,
 * held as an audio column's are.
 */
public class RadioAlbum extends AudioColumn {

    public void setSize(long size) {
        setTotalSize(size);
    }
}
