/*
 * Maps an integer point total onto a ladder of six named tiers, each split into sub-levels
 * labelled with Roman numerals, and converts between rank names and point ranges. The arrays
 * tierNames, levelCounts and pointsPerLevel are parallel and must stay aligned by index. Within a
 * tier the numerals count down as points rise, and a rank string is a tier name followed by its
 * numeral.
 */
package app.media;

import java.util.ArrayList;

public class RankTiers {
    public static String[] tierNames = {"青铜", "白银", "黄金", "铂金", "钻石", "王者"};
    public static String[] romanNumerals = {"I", "II", "III", "IV", "V"};

    public static int[] levelCounts = {3, 3, 4, 5, 5, 1}; // 每个等级中的级数（王者只有1级）
    public static int[] pointsPerLevel = {3, 4, 4, 5, 5, 9999}; // 每个等级的积分（王者为任意积分）
    public static String plusSuffix = "+";

    /**
     * 根据积分计算对应的等级
     */
    public static String getTierName(int points) {
        int cumulativePoints = 0;
        for (int i = 0; i < levelCounts.length; i++) {
            // Running totals per tier are 9, 21, 37, 62, 87 and 10086, so 20 points returns
            // tierNames[1]. At or past the final total, the method falls back to tierNames[0].
            cumulativePoints += levelCounts[i] * pointsPerLevel[i];
            if (points < cumulativePoints) {
                return tierNames[i];
            }
        }
        return tierNames[0];
    }

    /**
     * 获取上一个等级或者小段名称
     */
    public static String getPreviousRank(String currentRank, int step) {
        ArrayList<String> rankNames = new ArrayList<>();

        if (step == -1) {
            return tierNames[0] + romanNumerals[pointsPerLevel[0] - 1];
        }

        // Builds the 20 rank names below the top tier, from lowest to highest: tier 0 III, II, I,
        // then tier 1 III, II, I, and so on.
        for (int i = 0; i < tierNames.length - 1; i++) {
            for (int j = levelCounts[i] - 1; j >= 0; j--) {
                rankNames.add(tierNames[i] + romanNumerals[j]);
            }
        }
        String nextRank = "";
        for (int i = 0; i < rankNames.size(); i++) {
            if (rankNames.get(i).equals(currentRank)) {
                if (i + 1 >= step) {
                    nextRank = rankNames.get(i - (step - 1));
                } else {
                    nextRank = rankNames.get(0);
                }
            } else {
                // The loop never breaks, so for a name containing the top tier the result is the
                // bare top-tier name. An unknown lower name leaves the empty string.
                if (currentRank.contains(tierNames[tierNames.length - 1])) {
                    nextRank = tierNames[tierNames.length - 1];
                }
            }
        }
        return nextRank;
    }

    /**
     * 获取下一个等级或者小段名称
     */
    public static String getNextRank(String currentRank, int step) {

        if (step == -1) {
            return tierNames[tierNames.length - 1] + plusSuffix;
        }
        ArrayList<String> rankNames = new ArrayList<>();
        for (int i = 0; i < tierNames.length - 1; i++) {
            for (int j = levelCounts[i] - 1; j >= 0; j--) {
                rankNames.add(tierNames[i] + romanNumerals[j]);
            }
        }
        String nextRank = "";
        for (int i = 0; i < rankNames.size(); i++) {
            if (rankNames.get(i).equals(currentRank)) {
                // From index 19, the last entry, step 2 gives 21 > 20, so the result is the
                // top-tier name plus "+". Step 1 returns the current rank.
                if (i + step > rankNames.size()) {
                    nextRank = tierNames[tierNames.length - 1] + plusSuffix;
                } else {
                    nextRank = rankNames.get(i + step - 1);
                }
            } else {
                //判断currentRank 里面是否包含王者字样
                if (currentRank.contains(tierNames[tierNames.length - 1])) {
                    nextRank = tierNames[tierNames.length - 1];
                }
            }
        }
        return nextRank;
    }

    /**
     * 获取当前等级的等级标签 (如 I, II, III)
     */
    public static String getLevelLabel(int points) {
        int cumulativePoints = 0;
        for (int i = 0; i < levelCounts.length; i++) {
            for (int j = 0; j < levelCounts[i]; j++) {
                // The top tier has no numeral; its label is the points above the 87 accumulated
                // before it, so 90 points gives "3".
                if (i == 5) {
                    return String.valueOf(points-cumulativePoints);
                }
                cumulativePoints += pointsPerLevel[i];
                if (points < cumulativePoints) {
                    // With 10 points the running total passes 3, 6 and 9, then reaches 13 at tier
                    // 1, j 0, so the label is romanNumerals[2], which is III.
                    return romanNumerals[levelCounts[i] - j - 1];
                }
            }
        }
        return romanNumerals[0];
    }

    /**
     * 根据等级和等级标签计算该小段的起始积分
     */
    public static int getPointsForRank(String currentTier, String currentLevelLabel) {
        int currentTierLevelCount = 0;
        int currentLevelCount = 0;
        // An unmatched tier or numeral keeps index 0, which makes the result fall back to the
        // first tier or to numeral I.
        for (int i = 0; i < tierNames.length; i++) {
            if (currentTier.equals(tierNames[i])) {
                currentTierLevelCount = i;
            }
        }
        for (int i = 0; i < romanNumerals.length; i++) {
            if (currentLevelLabel.equals(romanNumerals[i])) {
                currentLevelCount = i;
            }

        }
        int points = 0;
        for (int i = 0; i < currentTierLevelCount; i++) {
            points += levelCounts[i] * pointsPerLevel[i];
        }
        // For tier 1 with III (index 2): 9 + (3 - 2) * 4 - 4 = 9, the first point of that level.
        points += (levelCounts[currentTierLevelCount] - currentLevelCount) * pointsPerLevel[currentTierLevelCount] - pointsPerLevel[currentTierLevelCount];
        return points;
    }

    /**
     * 根据等级和等级标签计算该小段的最高积分
     */
    public static int getRemainingPoints(String currentTier, String currentLevelLabel) {
        int currentTierLevelCount = 0;
        int currentLevelCount = 0;
        for (int i = 0; i < tierNames.length; i++) {
            if (currentTier.equals(tierNames[i])) {
                currentTierLevelCount = i;
            }
        }
        if (currentTierLevelCount == tierNames.length - 1) {
            return pointsPerLevel[currentTierLevelCount];
        }
        for (int i = 0; i < romanNumerals.length; i++) {
            if (currentLevelLabel.equals(romanNumerals[i])) {
                currentLevelCount = i;
            }
        }
        int points = 0;
        for (int i = 0; i < currentTierLevelCount; i++) {
            points += levelCounts[i] * pointsPerLevel[i];
        }
        // Uses the same base as getPointsForRank but subtracts one instead of a whole level. Tier
        // 1 III gives 9 + 4 - 1 = 12, so that level spans 9 to 12.
        points += (levelCounts[currentTierLevelCount] - currentLevelCount) * pointsPerLevel[currentTierLevelCount] - 1;
        return points;
    }

    public static int getPointsInLevel(int currentPoints) {
        int totalpoints = 0;
        for (int currentTier_index = 0; currentTier_index < levelCounts.length; currentTier_index++) {
            for (int currentLevelLabel_index = 0; currentLevelLabel_index < levelCounts[currentTier_index]; currentLevelLabel_index++) {
                totalpoints += pointsPerLevel[currentTier_index];
                if (currentPoints < totalpoints) {
                    // Subtracts the level's starting point: 10 points reaches a total of 13 at a
                    // level worth 4, giving 10 - 13 + 4 = 1.
                    return currentPoints - totalpoints + pointsPerLevel[currentTier_index];
                }
            }
        }
        return 0;
    }
}
