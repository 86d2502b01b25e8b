/*
 * Drives the plug-in end to end through a server built over a temporary folder, where console
 * lines stand for joins, held items, drops, pickups, looks, permission changes and player
 * commands. start runs before each test: it creates the server with console output captured in a
 * UTF-8 buffer, then enables the plug-in from the test class loader. run clears the buffer, feeds
 * each line in order and returns what was printed, so each assertion sees only its own lines'
 * output. file and playerFile locate the plug-in folder under plugins/Useless, where tests check
 * the config and each player's list.
 */
package com.solvetix.useless;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/**
 * Each test starts the stand-in server in a new folder, enables the plug-in from the class path
 * as the server enables a jar, and plays the players' part with the console's verbs.
 */
class UselessTest {

    /**
     * JUnit injects a fresh directory for every test, so config and player files never carry over
     * between tests.
     */
    @TempDir
    File folder;

    /**
     * The buffer is cleared in run rather than replaced, because the PrintStream handed to the
     * server keeps writing into this same object.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandinServer server;

    @BeforeEach
    void start() throws Exception {
        // Autoflush is on so every printed line reaches the buffer before run reads it.
        server = new StandinServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.enable(UselessTest.class.getClassLoader());
    }

    // What the console lines print.
    private String run(String... lines) {
        // Clearing first drops output from server start or from earlier run calls.
        output.reset();
        for (String line : lines) {
            server.console(line);
        }
        return (output.toString(StandardCharsets.UTF_8));
    }

    private File file(String name) {
        return (new File(folder, "plugins/Useless/" + name));
    }

    private File playerFile(String player) {
        // The expected file name is the name-based UUID of "OfflinePlayer:" plus the player name,
        // followed by .yml.
        return (file(UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8)) + ".yml"));
    }

    private static String read(File file) throws IOException {
        return (Files.readString(file.toPath()));
    }

    @Test
    void startWritesConfigAndCommandsAnswerTheConsole() throws IOException {
        assertEquals("debug: false\n", read(file("config.yml")));
        String only = "This command can only be run by a player!\n";
        // The console is not a player, so each of the three commands prints the same refusal once.
        assertEquals(only + only + only, run("use", "useful", "useless"));
    }

    @Test
    void uselessMarksTheMaterialInHand() throws IOException {
        assertTrue(run("join Steve", "hold Steve DIRT", "as Steve /useless").contains("[Steve action bar] DIRT is now USELESS\n"));
        assertTrue(read(playerFile("Steve")).contains("- DIRT"));
    }

    @Test
    void usefulUnmarksTheMaterialInHand() throws IOException {
        run("join Steve", "hold Steve DIRT", "as Steve /useless");
        assertEquals("[Steve action bar] DIRT is now USEFUL\n", run("as Steve /useful"));
        assertFalse(read(playerFile("Steve")).contains("DIRT"));
    }

    @Test
    void useShowsWhetherTheMaterialIsUseless() {
        run("join Steve", "hold Steve DIRT", "as Steve /useless");
        assertEquals("[Steve action bar] DIRT is USELESS\n", run("as Steve /use"));
        run("hold Steve STONE");
        assertEquals("[Steve action bar] STONE is USEFUL\n", run("as Steve /use"));
    }

    @Test
    void pickupOfAUselessMaterialIsCancelledForThatPlayerOnly() {
        // DIRT ends on the ground and only Steve has marked it, so only his pickup is refused.
        run("join Steve", "join Alex", "hold Steve DIRT", "as Steve /useless", "drop Steve DIRT");
        assertEquals("DIRT stays on the ground: Steve may not pick it up\n", run("pickup Steve"));
        assertEquals("Alex picked up DIRT\n", run("pickup Alex"));
    }

    @Test
    void listIsSavedOnQuitAndLoadedOnJoin() throws IOException {
        run("join Steve", "hold Steve DIRT", "as Steve /useless");
        // Deleting the file proves that quit writes it again, rather than the earlier save
        // surviving.
        Files.delete(playerFile("Steve").toPath());
        run("quit Steve");
        assertTrue(read(playerFile("Steve")).contains("- DIRT"));
        run("join Steve", "hold Steve DIRT");
        assertEquals("[Steve action bar] DIRT is USELESS\n", run("as Steve /use"));
    }

    @Test
    void reloadFromTheConsoleReadsConfigAgain() throws IOException {
        Files.writeString(file("config.yml").toPath(), "debug: true\n");
        // The file has changed on disk, but the loaded config keeps the old value until reload.
        assertFalse(Useless.getInstance().getCfg().debug());
        assertEquals("Useless reloaded\n", run("useless reload"));
        assertTrue(Useless.getInstance().getCfg().debug());
    }

    @Test
    void aDroppedItemLookedAtComesBeforeTheHand() {
        run("join Steve", "hold Steve STONE", "as Steve /useless", "drop Steve DIRT");
        // The dropped DIRT is looked at, so /use reports it instead of the STONE in hand; once the
        // look line turns Steve, the answer falls back to the STONE.
        assertEquals("[Steve action bar] DIRT is USEFUL\n", run("as Steve /use"));
        run("look Steve 180 0");
        assertEquals("[Steve action bar] STONE is USELESS\n", run("as Steve /use"));
    }

    @Test
    void playerDeniedUselessUseGetsUnknownCommand() {
        run("join Steve", "hold Steve DIRT", "perm Steve useless.use false");
        String unknown = "[Steve] Unknown command. Type \"/help\" for help.\n";
        // With useless.use denied, all three commands answer as unknown instead of giving their
        // usage.
        assertEquals(unknown + unknown + unknown, run("as Steve /use", "as Steve /useful", "as Steve /useless"));
    }

    @Test
    void wrongArgumentsAndReloadByANonOpGiveTheUsage() throws IOException {
        run("join Steve", "hold Steve DIRT");
        assertEquals("[Steve] /useless [reload]\n[Steve] /useful\n[Steve] /use\n[Steve] /useless [reload]\n",
            run("as Steve /useless a b", "as Steve /useful x", "as Steve /use x", "as Steve /useless reload"));
        // None of the rejected commands added the held DIRT to the list.
        assertFalse(read(playerFile("Steve")).contains("DIRT"));
    }

    @Test
    void anEmptyHandShowsAndChangesNothing() throws IOException {
        run("join Steve");
        assertEquals("", run("as Steve /use", "as Steve /useless", "as Steve /useful"));
        // An empty hand prints nothing and leaves no useless entry in the player file.
        assertFalse(read(playerFile("Steve")).contains("useless"));
    }
}
