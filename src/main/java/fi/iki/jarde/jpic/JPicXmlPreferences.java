/*
 * Holds three directory paths as plain strings with getters and setters; each is null until set,
 * and the values are stored unchecked.
 */
package fi.iki.jarde.jpic;

/**
*	App preferences redundancy. Should merge with JPicXmlPrefs
*
*/

	public class JPicXmlPreferences {

		private String		iS_Incoming;
		private String		iS_Browsing;
		private String		iS_Data;

		public String getIncomingDir() {
			return(iS_Incoming);
		}

		public String getBrowsingDir() {
			return(iS_Browsing);
		}

		public String getDataDir() {
			return(iS_Data);
		}

		public void setIncomingDir(String aS) {
			iS_Incoming = aS;
		}

		public void setBrowsingDir(String aS) {
			iS_Browsing = aS;
		}

		public void setDataDir(String aS) {
			iS_Data = aS;
		}

	}	// JPicXmlPreferences
