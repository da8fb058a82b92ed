/*
 * JUnit 3 tests that load a sample task file before each test and check Task's getters against its
 * contents.
 */
package com.torlarix.nparchive.viking.lms;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

// Task files are read from tests/tasks relative to the working directory.
public class TaskTest extends TestCase {

	protected Task task = null;

	public TaskTest(String name) {
		super(name);
	}

	public void testTask() {
		assertNotNull(task.getDocument());
	}

	public void testGetCommand() {
		assertEquals("test_task", task.getCommand());
	}

	public void testGetNoTag() {
		assertNull(task.getXMLValue(task.getDocument(), "notag"));
	}

	/**
	 * Expects null for password, which getXMLValue returns when the element is missing or has no
	 * child node.
	 */
	public void testGetEmptyTag() {
		assertNull(task.getXMLValue(task.getDocument(), "password"));
	}

	public void testGetArgs() {
		String[] args = task.getArgs();
		assertEquals("test_task", args[0]);
		assertEquals("a1", args[1]);
		assertEquals("0", args[2]);
	}

	/**
	 * Loads a second task file directly instead of using the one from setUp; only the third
	 * argument is expected to differ.
	 */
	public void testReadBcpImportTask() {
		Task t = new Task("tests/tasks/2.task");
		String[] args = t.getArgs();
		assertEquals("test_task", args[0]);
		assertEquals("a1", args[1]);
		assertEquals("1", args[2]);
	}

	public void testOriginAddress() {
		assertEquals("127.0.0.1", task.getOriginAddress());
	}

	/**
	 * The port comes back as an int parsed from the origin element's text.
	 */
	public void testOriginPort() {
		assertEquals(3730, task.getOriginPort());
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		task = new Task("tests/tasks/1.task");
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public static void main(String[] args) {
		TestRunner.runAndWait(new TestSuite(TaskTest.class));
	}
}
