package com.hl.homepage.view.card;

/**
 * 国家详情里的无数据（type 1076：本期没有排行、只有上期排行时插在上期排行前）：一行空占位。
 */
public class WorldLowDataCard extends VideoFollowEmptyCard {
}
