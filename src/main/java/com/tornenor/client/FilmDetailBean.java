/*
 * Response beans for a film's detail, read as data → basic → director, actors, stage photos and
 * trailer video. Every class, nested ones included, is Serializable, so the whole tree can be
 * written out together, for example into an Intent extra. Each getter returns null when the
 * response lacked that field. Callers therefore check each level before reading deeper.
 */
package com.tornenor.client;

import java.io.Serializable;
import java.util.List;

/**
 * Film detail response: data.basic holds the director, the actors, the stage photos and the
 * trailer.
 */
public class FilmDetailBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after the class is
     * recompiled; every nested bean pins its own for the same reason.
     */
    private static final long serialVersionUID = -1858027346137542317L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 6053904870528916263L;

        private BasicBean basic;

        public BasicBean getBasic() {
            return basic;
        }
    }

    public static class BasicBean implements Serializable {
        private static final long serialVersionUID = 2284675710937128659L;

        /**
         * The director uses the same bean as an actor, so both carry a roleName.
         */
        private ActorsBean director;
        private List<ActorsBean> actors;
        private StageImgBean stageImg;
        private VideoBean video;

        public ActorsBean getDirector() {
            return director;
        }

        public List<ActorsBean> getActors() {
            return actors;
        }

        public StageImgBean getStageImg() {
            return stageImg;
        }

        public VideoBean getVideo() {
            return video;
        }
    }

    /**
     * An actor or the director; roleName is the part played ("导演" for the director).
     */
    public static class ActorsBean implements Serializable {
        private static final long serialVersionUID = -4716023984472719514L;

        /**
         * Written through the setter only; this class has no getter for it.
         */
        private String roleName;

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }

    public static class StageImgBean implements Serializable {
        private static final long serialVersionUID = 8702542869105213374L;

        private List<ImageListBean> list;

        public List<ImageListBean> getList() {
            return list;
        }
    }

    /**
     * One stage photo.
     */
    public static class ImageListBean implements Serializable {
        private static final long serialVersionUID = -2937410853716128840L;
    }

    public static class VideoBean implements Serializable {
        private static final long serialVersionUID = 4971204530925562851L;

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
