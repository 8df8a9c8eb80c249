/*
 * Tests the user module: a full account flow, the rules for registering, and calls made with no
 * session. Codes sent by text message are read through sentCode. Each answer is checked by its
 * msgId, its code and, where needed, a field of its JSON payload.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlevel.tuya.module.TuyaUserModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.List;

public class UserModuleTest extends AppTestCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void accountFlow() throws Exception {
        TuyaUserModule user = module("TuyaUserModule");
        String phone = register("first");
        Answers answers = new Answers();

        user.getValidateCode("86", phone, answers);
        assertEquals(List.of("1000", "0"), answers.last());
        user.resetPhonePassword("86", phone, "second", sentCode(), answers);
        assertEquals(List.of("1003", "0"), answers.last());
        user.loginWithPhonePassword("86", phone, "first", answers);
        // After the reset, the old password gives PASSWORD_WRONG.
        assertEquals("PASSWORD_WRONG", answers.code());
        user.loginWithPhonePassword("86", phone, "second", answers);
        assertEquals("1002", answers.last().get(0));
        assertEquals(phone, field(answers.payload(), "mobile"));

        File avatar = folder.newFile("me.png");
        user.uploadUserAvatar(avatar.getPath(), answers);
        assertEquals(avatar.toURI().toString(), field(answers.payload(), "headPic"));
        int answered = answers.all.size();
        // An empty path and a missing file both give no callback at all, so the count is
        // unchanged.
        user.uploadUserAvatar("", answers);
        user.uploadUserAvatar(new File(folder.getRoot(), "missing.png").getPath(), answers);
        assertEquals(answered, answers.all.size());

        user.updateNickName("Lamp keeper", answers);
        assertEquals(List.of("1007", "0"), answers.last());
        user.logout(answers);
        assertEquals(List.of("1004", "0"), answers.last());
    }

    @Test
    public void registrationNeedsTheSentCodeAndAFreeNumber() {
        TuyaUserModule user = module("TuyaUserModule");
        Answers answers = new Answers();
        user.getValidateCode("86", " ", answers);
        assertEquals("PHONE_BLANK", answers.code());

        user.getValidateCode("86", "13900000001", answers);
        String code = sentCode();
        // This picks a six-digit code that is sure to differ from the one sent.
        String wrong = code.equals("000000") ? "000001" : "000000";
        user.registerAccountWithPhone("86", "13900000001", "pw", wrong, answers);
        assertEquals("CODE_WRONG", answers.code());
        user.registerAccountWithPhone("86", "13900000001", "pw", code, answers);
        assertEquals("0", answers.code());
        // A code that was already used cannot register again.
        user.registerAccountWithPhone("86", "13900000001", "pw", code, answers);
        assertEquals("CODE_WRONG", answers.code());

        user.getValidateCode("86", "13900000001", answers);
        // A fresh code does not help a number that is already registered.
        user.registerAccountWithPhone("86", "13900000001", "pw", sentCode(), answers);
        assertEquals("USER_EXISTS", answers.code());
        user.loginWithPhonePassword("86", "13900000009", "pw", answers);
        assertEquals("USER_NOT_FOUND", answers.code());
    }

    @Test
    public void callsWithoutASessionAskJavaScriptToLogIn() {
        TuyaUserModule user = module("TuyaUserModule");
        Answers answers = new Answers();
        register("pw");
        // After logout, calls answer NEED_LOGIN and a single "1005" event {code=0} is emitted.
        user.logout(answers);

        user.updateNickName("nobody", answers);
        assertEquals(List.of("1007", "NEED_LOGIN", "nobody is logged in"), answers.last());
        assertEquals(List.of("{code=0}"), events("1005"));
    }
}
