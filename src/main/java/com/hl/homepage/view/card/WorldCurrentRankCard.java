package com.hl.homepage.view.card;

/**
 * 世界页当前排行里的直播间（type 1 / 1078：FeedItem.videoList 的第一个房间，parcelInt3 为名次）。
 * 与周围直播间同样显示封面、标签、标题和地区，点击进房间。
 */
public class WorldCurrentRankCard extends WorldAroundCard {
}
