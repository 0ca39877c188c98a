/*
 * Drives the plugin end to end through the stub server: each test writes config.yml, scripts
 * player lines on standard input and compares everything printed.
 */
package be.mc.woutwoot.AutoPromote;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class AutoPromoteTest {
	File file = new File("plugins/AutoPromote/config.yml");

	/**
	 * The config is written before Server.main constructs the plugin, which loads it at that
	 * point; standard streams are replaced and never restored, and admin is the only op.
	 */
	private String run(String config, String lines) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), config.getBytes());
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		Server.main(new String[] {"admin"});
		return out.toString();
	}

	@Test
	public void promotes() throws Exception {
		assertEquals("[to bob] Sorry, wrong password (try again)\nCONSOLE issued server command: /manuadd bob vip\n[to bob] You have been promoted!\n",
				run("passwords: [x, 'secret:vip']", "bob /ap x\nbob /ap secret\n"));
	}

	@Test
	public void managesPasswords() throws Exception {
		assertEquals("[to bob] /apadd <password>;<group>\n[to admin] Wrong format!\n[to admin] /apadd <password>;<group>\n[to admin] Added a;b!\n"
				+ "[to admin] Succesfully removed.\n[to admin] Removal failed (spell mistake?)\n[to admin] y ==> \n[to admin] a ==> b\n",
				run("passwords: [secret;vip, y]", "bob /apadd x;y\nadmin /apadd a;\nadmin /apadd a;b\nadmin /aprem secret\nadmin /aprem c\nadmin /aplist\n"));
		// Reads back what the plugin saved: secret;vip removed, a;b appended, plus a settings
		// section the input config never had.
		assertEquals("passwords:\n- y\n- a;b\nsettings:\n  opoverride: true\n  chatblock: true\n  chatkick: false\n  chatban: false\n",
				new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void blocksChat() throws Exception {
		// Bob's hyphenated, capitalised mention of the password is cancelled and kicked, while
		// admin's plain secret is printed as chat.
		assertEquals("bob was kicked: Please do not share the apply password!\n<admin> secret\n<bob> hi\n",
				run("passwords: [secret;vip]\nsettings: {chatkick: true}", "bob my S-e-c-r-e-t\nadmin secret\nbob hi\n"));
	}
}
