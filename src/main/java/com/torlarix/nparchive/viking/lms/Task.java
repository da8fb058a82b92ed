/*
 * Reads a task description from an XML file once, at construction, and exposes its fields through
 * getters that look up elements by tag name anywhere in the document. Parsing runs without
 * validation and with external entities disabled, and an unreadable or malformed file leaves the
 * document null. The string getters return null for a missing or empty element. The numeric
 * getters pass such a null to Long.parseLong or Integer.parseInt and so throw
 * NumberFormatException when their element is missing.
 */
package com.torlarix.nparchive.viking.lms;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Task {

	protected Document document = null;

	/**
	 * getOptions stores each trimmed option name as a key, so this constant can be tested with
	 * containsKey on that map.
	 */
	public static final String NO_DDL_CHECK = "noDDLCheck";

	public Task(String xml_filename) {
		document = parseXmlFile(xml_filename, false);
	}

	protected Document parseXmlFile(String filename, boolean validating) {
		return parseXmlFile(new File(filename), validating);
	}

	/**
	 * Errors are printed rather than thrown, and the method then returns null.
	 */
	protected Document parseXmlFile(File file, boolean validating) {
		try {// Create a builder factory
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(validating);
			// Do not resolve external entities in task files
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Create the builder and parse the file
			if (file.canRead()) {
				return factory.newDocumentBuilder().parse(file);
			} else {
				System.err.println("Error: Couldn't read " + file.getCanonicalPath());
			}
		} catch (SAXException e) {
			// A parsing error occurred; the xml input is not valid
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only the first element with the tag, and only its first child node, are used. An element
	 * with no children gives null. Whitespace-only text gives an empty string after trimming. A
	 * child that is itself an element gives null, because an element has no node value.
	 */
	public String getXMLValue(Document doc, String name) {
		String value = null;
		if (doc != null) {
			NodeList nlist = doc.getElementsByTagName(name);
			if (nlist != null && nlist.item(0) != null && nlist.item(0).getFirstChild() != null) {
				value = nlist.item(0).getFirstChild().getNodeValue();
			}
		}
		return (value != null) ? value.trim() : null;
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * Returns null when there is no document and an empty array when there is no args element.
	 * Otherwise it returns the text of each arg inside the first args element, in document order
	 * and untrimmed.
	 */
	public String[] getArgs() {
		String[] str_args = null;

		if (document != null) {
			NodeList args = document.getElementsByTagName("args");
			ArrayList<String> list_args = new ArrayList<String>();

			if (args != null) {
				Element args_element = (Element) args.item(0);
				if (args_element != null) {
					args = args_element.getElementsByTagName("arg");

					for (int i = 0; i < args.getLength(); i++) {
						Element arg = (Element) args.item(i);
						list_args.add(arg.getFirstChild().getNodeValue());
					}
				}
			}
			str_args = new String[list_args.size()];
			list_args.toArray(str_args);
		}
		return str_args;
	}

	public long getBandwidth() {
		return Long.parseLong(getXMLValue(document, "bandwidth"));
	}

	public long getDiskMemory() {
		return Long.parseLong(getXMLValue(document, "diskMemory"));
	}

	public String getExe() {
		return getXMLValue(document, "exe");
	}

	public String getFrequency() {
		return getXMLValue(document, "frequency");
	}

	public String getID() {
		return getXMLValue(document, "ID");
	}

	/**
	 * Takes the first address inside the first origin element; unlike getXMLValue, the value is
	 * not trimmed.
	 */
	public String getOriginAddress() {
		String value = null;
		NodeList addrs_node = document.getElementsByTagName("origin");
		if (addrs_node != null) {
			Element addrs = (Element) addrs_node.item(0);
			if (addrs != null) {
				addrs_node = addrs.getElementsByTagName("address");
				if (addrs_node != null) {
					Element addr = (Element) addrs_node.item(0);
					if (addr != null) {
						value = addr.getFirstChild().getNodeValue();
					}
				}
			}
		}
		return value;
	}

	public int getOriginPort() {
		String value = null;
		NodeList addrs_node = document.getElementsByTagName("origin");
		if (addrs_node != null) {
			Element addrs = (Element) addrs_node.item(0);
			if (addrs != null) {
				addrs_node = addrs.getElementsByTagName("port");
				if (addrs_node != null) {
					Element addr = (Element) addrs_node.item(0);
					if (addr != null) {
						value = addr.getFirstChild().getNodeValue();
					}
				}
			}
		}
		// A missing origin or port leaves value null, and parseInt then throws
		// NumberFormatException.
		return Integer.parseInt(value);
	}

	public String getParentID() {
		return getXMLValue(document, "parentID");
	}

	public String getCommand() {
		return getXMLValue(document, "command");
	}

	public String getPassword() {
		return getXMLValue(document, "password");
	}

	public long getProcessors() {
		return Long.parseLong(getXMLValue(document, "processors"));
	}

	public String getQueue() {
		return getXMLValue(document, "queue");
	}

	public long getTime() {
		return Long.parseLong(getXMLValue(document, "time"));
	}

	public String getUser() {
		return getXMLValue(document, "user");
	}

	public String getGroup() {
		return getXMLValue(document, "group");
	}

	/**
	 * Splits the options text on commas into map keys with empty values; for example "noDDLCheck,
	 * fast" gives the keys noDDLCheck and fast.
	 */
	public HashMap getOptions() {
		String optString = getXMLValue(document, "options");
		HashMap<String, String> taskOptions = new HashMap<String, String>();
		for (String s : optString.split(",")) {
			taskOptions.put(s.trim(), "");
		}
		return taskOptions;
	}
}
