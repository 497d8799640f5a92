package com.jalvorix.ad.sdk.content;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A content channel the user can pick in ChannelFragment.
 */
public class Channel implements Serializable {
    public static final List<Channel> CHANNELS = Arrays.asList(
            new Channel("recommend", "推荐"), new Channel("news", "资讯"), new Channel("car", "汽车"),
            new Channel("video", "视频"), new Channel("image", "图片"), new Channel("tech", "科技"));

    public final String id;
    public final String name;

    public Channel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
