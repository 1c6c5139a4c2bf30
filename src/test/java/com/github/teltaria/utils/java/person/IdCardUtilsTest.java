package com.github.teltaria.utils.java.person;

import com.github.teltaria.utils.java.model.Res;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IdCardUtilsTest {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static String withCheck(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    private static String withCheckX() {
        for (int seq = 0; ; seq++) {
            String id = withCheck("11010519900101" + String.format("%03d", seq));
            if (id.endsWith("X")) {
                return id;
            }
        }
    }

    private static void assertFails(String id, String msg) {
        Res res = IdCardUtils.idCardValidate(id);
        assertFalse(res.isSuccess(), id);
        assertEquals(msg, res.getMsg());
    }

    @Test
    void validNumbersPassInEitherCaseOfX() {
        assertTrue(IdCardUtils.idCardValidate(withCheck("44030419850607123")).isSuccess());
        String x = withCheckX();
        assertTrue(IdCardUtils.idCardValidate(x).isSuccess(), x);
        assertTrue(IdCardUtils.idCardValidate(x.toLowerCase()).isSuccess(), x);
    }

    @Test
    void invalidNumbersFailWithTheirReason() {
        String valid = withCheck("44030419850607123");
        char wrong = valid.charAt(17) == '1' ? '2' : '1';
        assertFails(valid.substring(0, 17) + wrong, "身份证校验码错误。");
        assertFails(withCheck("44030419851307123"), "身份证生日无效。");
        assertFails(withCheck("11010519900230123"), "身份证生日无效。");
        assertFails(withCheck("11010519900431123"), "身份证生日无效。");
        assertFails(withCheck("99030419850607123"), "身份证地区编码错误。");
        assertFails("440304850607123", "身份证号码长度应该为18位。");
        assertFails("4403041985060712", "身份证号码长度应该为18位。");
        assertFails("44030419850607A234", "身份证除最后一位可以是X，其余都应是数字。");
    }
}
