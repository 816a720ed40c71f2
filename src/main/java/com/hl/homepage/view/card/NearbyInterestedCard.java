package com.hl.homepage.view.card;

/**
 * 附近页里“可能感兴趣”的直播间（type 1084）：与附近直播间卡片同样显示。
 */
public class NearbyInterestedCard extends VideoNearbyCard {
}
