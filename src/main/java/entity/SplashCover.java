/*
 * Holds one splash cover row stored by greenDAO: an image URL, a title and a jump URL, read and
 * written through plain getters and setters.
 */
package entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SplashCover {
    /**
     * A Long rather than a long, so a new cover can carry a null id until greenDAO inserts it and
     * a row id is assigned.
     */
    @Id
    private Long id;
    private String imgUrl;
    private String title;
    private String jumpUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
