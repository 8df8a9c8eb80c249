/*
 * Tests the home module for the logged-in user: homes, rooms and members, and that another user's
 * home cannot be reached. List results arrive as a WritableArray of JSON strings, read here with
 * field, and single results as one JSON string. Failures carry codes such as HOME_NOT_FOUND and
 * ROOM_NOT_FOUND. The home-change listener is checked at the end, after creating, updating and
 * dismissing a home.
 */
package com.zenlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.WritableArray;
import com.zenlevel.tuya.module.TuyaHomeModule;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class HomeModuleTest extends AppTestCase {

    @Test
    public void homesAreCreatedWatchedUpdatedAndDismissed() {
        TuyaHomeModule homes = module("TuyaHomeModule");
        register("pw");
        Answers watch = new Answers();
        // The watcher is registered before the home is created so that it can hear the creation.
        homes.registerTuyaHomeChangeListener(watch);
        String homeId = createHome("Flat", "Living");
        Answers answers = new Answers();

        homes.queryHomeList(answers);
        // The third answer element holds one JSON string per home.
        WritableArray list = (WritableArray) answers.last().get(2);
        assertEquals(1, list.size());
        assertEquals("Flat", field(list.getString(0), "name"));

        homes.updateHome(homeId, "House", 8.5, 47.25, "Zurich", answers);
        assertEquals(List.of("2008", "0"), answers.last());
        homes.getHomeDetail(homeId, answers);
        assertEquals("2006", answers.last().get(0));
        assertEquals("House", field(answers.payload(), "name"));
        // The second number passed to updateHome, 47.25, comes back as lat.
        assertEquals("47.25", field(answers.payload(), "lat"));
        assertTrue(answers.payload().contains("Living"));
        // The local cache takes the home id as a double parsed from its text.
        homes.getHomeLocalCache(Double.parseDouble(homeId), answers);
        assertEquals("Zurich", field(answers.payload(), "geoName"));

        homes.dismissHome(homeId, answers);
        assertEquals(List.of("2011", "0"), answers.last());
        homes.getHomeDetail(homeId, answers);
        assertEquals("HOME_NOT_FOUND", answers.code());

        long id = Long.parseLong(homeId);
        // The watcher got exactly one answer, [2002, 0, id as Long], for the creation; the update
        // and dismissal added nothing.
        assertEquals(List.of(List.of("2002", "0", id)), watch.all);
    }

    @Test
    public void roomsAreAddedListedAndRemoved() {
        TuyaHomeModule homes = module("TuyaHomeModule");
        register("pw");
        String homeId = createHome("Flat");
        Answers answers = new Answers();

        homes.addRoom(homeId, "Kitchen", answers);
        assertEquals("2010", answers.last().get(0));
        // addRoom returns the new roomId, which is needed to remove the room.
        String roomId = field(answers.payload(), "roomId");
        homes.queryRoomList(homeId, answers);
        assertEquals("Kitchen", field(((WritableArray) answers.last().get(2)).getString(0), "name"));

        homes.removeRoom(homeId, roomId, answers);
        assertEquals(List.of("2009", "0"), answers.last());
        // Removing the same room twice gives ROOM_NOT_FOUND.
        homes.removeRoom(homeId, roomId, answers);
        assertEquals("ROOM_NOT_FOUND", answers.code());
        homes.queryRoomList(homeId, answers);
        assertEquals(0, ((WritableArray) answers.last().get(2)).size());
    }

    @Test
    public void membersAreAddedListedUpdatedAndRemoved() throws Exception {
        TuyaHomeModule homes = module("TuyaHomeModule");
        String guestPhone = register("pw");
        // The first number becomes the guest; the second register logs in the owner, who creates
        // the home and adds the guest.
        register("pw");
        String homeId = createHome("Flat");
        Answers answers = new Answers();

        homes.addMember(homeId, guestPhone, "Guest", "86", false, answers);
        assertEquals("2012", answers.last().get(0));
        String memberId = field(answers.payload(), "memberId");
        assertEquals("1", field(answers.payload(), "admin"));
        homes.updateMember(memberId, "Co-owner", true, answers);
        assertEquals(List.of("2014", "0"), answers.last());
        homes.queryMemberList(homeId, answers);
        WritableArray members = (WritableArray) answers.last().get(2);
        assertEquals(2, members.size());
        assertEquals("Co-owner", field(members.getString(1), "nickName"));
        // The admin field reads "1" after adding with false and "0" after updating with true. The
        // owner is listed first, so the guest is at index 1.
        assertEquals("0", field(members.getString(1), "admin"));

        File avatar = Files.createTempFile("guest", ".png").toFile();
        homes.uploadMembertAvator(homeId, memberId, memberId, avatar.getPath(), answers);
        assertEquals("1006", answers.last().get(0));
        // The avatar's headPic is the file URI of the uploaded path.
        assertEquals(avatar.toURI().toString(), field(answers.payload(), "headPic"));

        homes.removeMember(memberId, answers);
        assertEquals(List.of("2013", "0"), answers.last());
        homes.removeMember(memberId, answers);
        assertEquals("MEMBER_NOT_FOUND", answers.code());
    }

    @Test
    public void anotherUsersHomeIsUnknown() {
        TuyaHomeModule homes = module("TuyaHomeModule");
        register("pw");
        String homeId = createHome("Mine");
        // Registering again switches the session, so the first user's home is unknown to the
        // second.
        register("pw");
        Answers answers = new Answers();

        homes.addRoom(homeId, "Hall", answers);
        assertEquals(List.of("2010", "HOME_NOT_FOUND", "no home " + homeId), answers.last());
        homes.queryMemberList(homeId, answers);
        assertEquals("HOME_NOT_FOUND", answers.code());
    }
}
