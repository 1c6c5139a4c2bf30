/*
 * Checks an 18-character ID number string and returns Res.fail with a message at the first rule it
 * breaks, or Res.empty when all pass. The checks run in a fixed order: length, allowed characters,
 * birth date in positions 6 to 13, the two-digit region prefix, then a weighted checksum over the
 * first 17 digits. Each later step relies on the earlier ones, since the date parse and the digit
 * sum assume those positions hold digits.
 */
package com.github.teltaria.utils.java.person;

import com.github.teltaria.utils.java.date.DateUtils;
import com.github.teltaria.utils.java.model.Res;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class IdCardUtils {

    /**
     * Keyed by the first two characters of the number; only whether the key is present is checked,
     * and the place names are never read here.
     */
    private static final Map<String, String> regionMap = new HashMap<>();
    static {
        regionMap.put("11", "北京");
        regionMap.put("12", "天津");
        regionMap.put("13", "河北");
        regionMap.put("14", "山西");
        regionMap.put("15", "内蒙古");

        regionMap.put("21", "辽宁");
        regionMap.put("22", "吉林");
        regionMap.put("23", "黑龙江");

        regionMap.put("31", "上海");
        regionMap.put("32", "江苏");
        regionMap.put("33", "浙江");
        regionMap.put("34", "安徽");
        regionMap.put("35", "福建");
        regionMap.put("36", "江西");
        regionMap.put("37", "山东");
        regionMap.put("41", "河南");
        regionMap.put("42", "湖北");
        regionMap.put("43", "湖南");
        regionMap.put("44", "广东");
        regionMap.put("45", "广西");
        regionMap.put("46", "海南");

        regionMap.put("50", "重庆");

        regionMap.put("51", "四川");
        regionMap.put("52", "贵州");
        regionMap.put("53", "云南");
        regionMap.put("54", "西藏");

        regionMap.put("61", "陕西");
        regionMap.put("62", "甘肃");
        regionMap.put("63", "青海");
        regionMap.put("64", "宁夏");
        regionMap.put("65", "新疆");

        regionMap.put("71", "台湾");

        regionMap.put("81", "香港");
        regionMap.put("82", "澳门");

        regionMap.put("91", "国外");
    }


    /**
     * Indexed by the weighted sum mod 11 to give the character the last position must hold.
     */
    private static final char[] ValCodeArr = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * One weight for each of the first 17 digits, applied position by position.
     */
    private static final int[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * A null argument throws NullPointerException at the length call rather than returning a fail
     * result.
     */
    public static Res idCardValidate(String idChard) {
        if (idChard.length() != 18) {
            return Res.fail("身份证号码长度应该为18位。");
        }
        int length = idChard.length();
        // Any non-digit fails unless it is an 'X' or 'x' in the last position.
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(idChard.charAt(i))) {
                // 仅最后一位允许为X
                if (i != length - 1 || Character.toUpperCase(idChard.charAt(i)) != 'X') {
                    return Res.fail("身份证除最后一位可以是X，其余都应是数字。");
                }
            }
        }

        // Eight characters in yyyyMMdd form; the loop above has already ensured they are digits.
        String birthStr = idChard.substring(6, 14);
        LocalDate birth = null;
        try {
            birth = DateUtils.parse(birthStr, "yyyyMMdd");
        } catch (Throwable x) {
            return Res.fail("身份证生日无效。");
        }
        // Rejects dates in the future and years before 1900.
        if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) {
            return Res.fail("身份证生日不在有效范围。");
        }

        if (!regionMap.containsKey(idChard.substring(0, 2))) {
            return Res.fail("身份证地区编码错误。");
        }

        int verifyCodeInt = 0;
        for (int i = 0; i < 17; i++) {
            // Positions 0 to 16 are digits by the first loop, so parseInt cannot throw here.
            verifyCodeInt += Integer.parseInt(String.valueOf(idChard.charAt(i))) * Wi[i];
        }
        // Example: if all 17 digits are 1, the sum is the total of the weights, 100; 100 % 11 = 1,
        // and ValCodeArr[1] is '0', so the last character must be '0'.
        int mod11 = verifyCodeInt % 11;

        char verifyCode = ValCodeArr[mod11];
        char lastCode = idChard.charAt(length - 1);
        // X 与 x 均有效
        if (verifyCode == 'X' && (lastCode == 'X' || lastCode == 'x')) {
            return Res.empty();
        }
        // A lowercase 'x' is accepted only in the branch above; when the expected code is a digit
        // the comparison is exact.
        if (verifyCode != lastCode) {
            return Res.fail("身份证校验码错误。");
        }

        return Res.empty();
    }

}
