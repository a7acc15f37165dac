/*
 * Runs the standalone pre-upgrade driver against the source database, loads the resulting
 * upgrade.xml through the shared PreUpgradeXMLManager, and returns the PrereqResults collected in
 * a list kept between calls. If the job is fixable and earlier results exist, the call first runs
 * their VALIDATION-stage fixups over SQL before going on to the checks. The driver is skipped when
 * the settings already name a readable XML. On Windows with a virtual-account source home, the
 * driver writes under the source Oracle base and its logs are copied to the target log dir. Driver
 * or load failures append one manual-fix ERROR result, and getResult drops IDs on a fixed banned
 * list.
 */
package oracle.assistants.dbua.prereq;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import oracle.assistants.common.base.exception.AssistantException;
import oracle.assistants.common.bean.enums.PasswordType;
import oracle.assistants.common.lib.PlatformInfo;
import oracle.assistants.common.lib.WindowsSecurityInfo;
import oracle.assistants.common.lib.db.DBInfo;
import oracle.assistants.common.lib.db.DBInfoFactory;
import oracle.assistants.common.util.OracleHomeUtil;
import oracle.assistants.dbua.bean.UpgradeDBSettings;
import oracle.assistants.dbua.bean.UpgradeSettings;
import oracle.assistants.dbua.driver.UpgradeDriver;
import oracle.assistants.dbua.prereq.xmlbean.FixAtStageType;
import oracle.install.commons.system.filemgmt.FileSystem;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.UIType;
import oracle.install.commons.util.progress.Status;
import oracle.sysman.assistants.util.sqlEngine.SQLFatalErrorException;
import oracle.sysman.assistants.util.sqlEngine.SQLInterface;
import oracle.upgrade.PreupgradeDriver;

public class PreUpgradeDriverJob extends PrereqJob<List<PrereqResult>> {
	/**
	 * Passed to the XML manager together with the result list when results are loaded, and exposed
	 * through getContainers.
	 */
	private List<String> containers;
	/**
	 * Kept between calls so a later fixing call can run fixups for earlier results. At the start
	 * of each call it is replaced by a filtered copy or cleared.
	 */
	private List<PrereqResult> preUpgrdResults;
	/**
	 * Check IDs hidden by getResult, compared against the upper-cased result ID.
	 */
	private String[] bannedPreUpgradeChecks = new String[] { "PARAMETER_MIN_VAL", "PARAMETER_RENAME",
			"PARAMETER_NEW_NAME_VAL", "PARAMETER_OBSOLETE", "PARAMETER_DEPRECATED", "FLASHBACK_INFO",
			"ROLLBACK_SEGMENTS", "TABLESPACES" };

	public PreUpgradeDriverJob() {
		super(prereqBundle.getString("PrereqResource.type.preupgrade"));
		containers = new ArrayList<String>();
		preUpgrdResults = new ArrayList<PrereqResult>();
	}

	@Override
	public List<PrereqResult> call() {
		setStatus(Status.INPROGRESS);
		UpgradeDriver upgDriver = UpgradeDriver.getInstance();
		UpgradeSettings upgrdSettings = upgDriver.getSetupBean();
		UpgradeDBSettings srcSettings = upgrdSettings.getSourceSettings();

		String srcOH = srcSettings.getOracleHome();
		String sid = srcSettings.getSid();
		String sysdbaUserName = srcSettings.getSysDBAUserName();
		String sysdbaUserPassword = srcSettings.getPassword(PasswordType.SYS_DBA_USER_PASSWORD);
		DBInfo dbInfo = DBInfoFactory.getDBInfo(srcOH, sid, sysdbaUserName, sysdbaUserPassword);
		// Both conditions are needed: on a first call the list is empty, so the else branch runs
		// and clears nothing.
		if (isFixable() && !preUpgrdResults.isEmpty()) {
			// clean non-fixable items, run fixups and set isFixable = false.
			cleanPreUpgradeResults(true);
			// Only VALIDATION-stage items are fixed here. The kept results stay in the list, and
			// the XML load below receives that same list.
			runFixUps(FixAtStageType.VALIDATION, dbInfo.getSQLStepInterface(), srcSettings.isCDB());
			setFixable(false);
		} else { // clean all results before overwriting.
			cleanPreUpgradeResults(false);
		}

		// Silent means no UI. Only then are progress and the fixup file paths printed to standard
		// output.
		boolean isSilent = (Application.getInstance().getUIType() == UIType.NONE);
		String upgradeXML = upgrdSettings.getUpgradeXML();

		// The driver runs only when no readable XML was supplied; a supplied, readable file is
		// loaded directly below.
		if (upgradeXML == null || upgradeXML.isEmpty() || !new File(upgradeXML).canRead()) {

			if (isSilent) {
				System.out.println("Performing Pre-Upgrade Checks...");
			}

			String preUpgradeLogDir = upgrdSettings.getSIDSpecificLogDir();

			boolean changePreUpgradeLogDir = false;

			if (PlatformInfo.getInstance().isWindows()) {
				try {
					WindowsSecurityInfo platformInfo = WindowsSecurityInfo.getInstance();

					boolean isSrcVirtualUser = platformInfo.isOracleHomeUserVirtualAccount(srcOH);

					if (isSrcVirtualUser) {
						String sourceOracleBase = OracleHomeUtil.getInstance().getOracleBase(srcOH);
						logger.log(Level.INFO, "Source Oracle base: " + sourceOracleBase);
						// Splits on backslashes, so a target log dir ending in \logs\db1 gives a
						// driver dir of <source base>\cfgtoollogs\dbua\logs\db1.
						String[] subFolderFromTgt = upgrdSettings.getSIDSpecificLogDir().split("\\\\");
						// reuse the last two folders of the target log dir under the source oracle base.
						preUpgradeLogDir = sourceOracleBase + File.separator + "cfgtoollogs" + File.separator + "dbua"
								+ File.separator + subFolderFromTgt[subFolderFromTgt.length - 2] + File.separator
								+ subFolderFromTgt[subFolderFromTgt.length - 1];
						logger.log(Level.INFO, "preUpgradeLogDir : " + preUpgradeLogDir);

						changePreUpgradeLogDir = true;
					}
				} catch (AssistantException e) {
					logger.severe("Failed to check if source Home user is virtual user" + e.getMessage());
				}
			}

			// Builds the driver arguments: XML output into the chosen dir, the source home, the
			// -dbua switch and the SID. Credentials are added only when OS authentication is not
			// enabled for that SID and home.
			List<String> argList = new ArrayList<String>();
			argList.add("XML");
			argList.add("DIR");
			argList.add(preUpgradeLogDir);
			argList.add("-oh");
			argList.add(srcOH);
			argList.add("-dbua");
			argList.add("-sid");
			argList.add(sid);
			if(!DBInfo.isOSAuthenticationEnabled(sid, srcOH)) {
			    argList.add("-u");
			    argList.add(sysdbaUserName);

			    argList.add("-p");
			    argList.add(sysdbaUserPassword);
			}

			PreupgradeDriver preupgradeDriver = new PreupgradeDriver();
			try {
				preupgradeDriver.runPreupgrade(argList.toArray(new String[argList.size()]));
			} catch (Exception e) {
				logger.severe(e.getMessage());
				PrereqResult result = new PrereqResult();
				result.setType(PrereqResult.Type.PREUPGRADE);
				result.setResultType(PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
				result.setStatus(PrereqResult.Status.ERROR);
				result.setFixable(PrereqResult.Fixable.MANUAL);
				result.setFixupStage(FixAtStageType.VALIDATION.toString());
				result.setDescription(prereqBundle.getString("PREUPG_TOOL_EXECUTION_ERROR") + " " + e.getMessage());
				preUpgrdResults.add(result);
				return preUpgrdResults;
			}

			// Copies the source-side output so the target SID log dir holds the upgrade.xml
			// expected below. The copy is skipped when both paths match ignoring case.
			if (changePreUpgradeLogDir) {
				if (!preUpgradeLogDir.equalsIgnoreCase(upgrdSettings.getSIDSpecificLogDir())) {
					File srcPreUpgradeFile = new File(preUpgradeLogDir);
					File tgtPreUpgradeFile = new File(upgrdSettings.getSIDSpecificLogDir());

					logger.log(Level.INFO, "Copying preupgrade logs from " + preUpgradeLogDir + " to "
							+ upgrdSettings.getSIDSpecificLogDir());
					FileSystem.copy(srcPreUpgradeFile, tgtPreUpgradeFile, null, true, true);
				}
			}
			// After a driver run, the XML is always read from the target SID log dir, whatever the
			// settings held.
			upgradeXML = upgrdSettings.getSIDSpecificLogDir() + File.separator + "upgrade.xml";
		}

		try {
			File upgradeFile = new File(upgradeXML);
			// An unreadable file becomes an exception so it takes the same ERROR-result path as a
			// failed load.
			if (!upgradeFile.canRead())
				throw new Exception(prereqBundle.getString("XML_MISSING_ERROR"));
			if (isSilent) {
				String preUpgradeFixup = upgrdSettings.getSIDSpecificLogDir() + File.separator
						+ "preupgrade_fixups.sql";
				String postUpgradeFixup = upgrdSettings.getSIDSpecificLogDir() + File.separator
						+ "postupgrade_fixups.sql";
				File preUpgradeFile = new File(preUpgradeFixup);
				File postUpgradeFile = new File(postUpgradeFixup);

				System.out.println("============================");
				System.out.println("PRE- and POST- FIXUP ACTIONS");
				System.out.println("=============================");
				if (upgradeFile.exists())
					System.out.println(upgradeXML);
				if (preUpgradeFile.exists())
					System.out.println(preUpgradeFixup);
				if (postUpgradeFile.exists())
					System.out.println(postUpgradeFixup);
			}

			PreUpgradeXMLManager xmlManager = PreUpgradeXMLManager.INSTANCE;
			logger.info("Loading Preupgrade XML.");
			xmlManager.loadXML(new File(upgradeXML));

			// If loadXML leaves nothing loaded, no results are added and the job still succeeds
			// with the current list.
			if (xmlManager.isXMLLoaded()) {
				logger.info("Upgrade XML loaded.");
				xmlManager.loadInitParams();
				// The fixable flag comes from the manager's return value, and a true value makes
				// the next call run the fixup pass.
				setFixable(xmlManager.loadPreUpgradeResults(preUpgrdResults, containers));

				xmlManager.loadLegacyDOs();
			}
		} catch (Exception e) {
			logger.severe(e.getMessage());
			PrereqResult result = new PrereqResult();
			result.setType(PrereqResult.Type.PREUPGRADE);
			result.setResultType(PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
			result.setStatus(PrereqResult.Status.ERROR);
			result.setFixable(PrereqResult.Fixable.MANUAL);
			result.setFixupStage(FixAtStageType.VALIDATION.toString());
			result.setDescription(prereqBundle.getString("XML_LOADING_ERROR") + " " + e.getMessage());
			preUpgrdResults.add(result);
			return preUpgrdResults;
		}
		setStatus(Status.SUCCEEDED);
		return preUpgrdResults;
	}

	@Override
	public List<String> getContainers() {
		return containers;
	}

	/**
	 * Runs each result's fixup in each of its containers through dbms_preup.run_fixup. Results not
	 * marked YES or AUTO, or whose stage name differs from fixAtStage, are skipped. A result
	 * becomes INFO and FIXED only if no container reported failure or threw. Otherwise its status
	 * and fixable value stay as they were, with a pass or fail message recorded per container.
	 */
	public void runFixUps(FixAtStageType fixAtStage, SQLInterface sqlInterface, boolean isCDB) {
		String fixupPassedMsg = prereqBundle.getString("FIXUP_PASSED");
		String fixupFailedMsg = prereqBundle.getString("FIXUP_FAILED");
		for (PrereqResult result : preUpgrdResults) {
			if (result.getFixable() != PrereqResult.Fixable.YES && result.getFixable() != PrereqResult.Fixable.AUTO) {
				continue;
			}
			if (!fixAtStage.name().equals(result.getFixupStage())) {
				continue;
			}
			// This local set is the result's own containers, not the job's containers field.
			Set<String> containers = result.getContainers();
			boolean fixupPassed = true;
			for (String container : containers) {
				String fixupSQL = "";
				if (isCDB && !"CDB$ROOT".equalsIgnoreCase(container)) {
					// this is a fixup to be performed at PDB level.
					if ("PDB$SEED".equalsIgnoreCase(container)) {
						// PDB$SEED is reopened read write for the fixup and back to read only afterwards.
						fixupSQL = "alter session set \"_ORACLE_SCRIPT\"=true;\r\n" + "alter session set container={1}; \r\n"
								+ "alter pluggable database close immediate instances=all;\r\n"
								+ "alter pluggable database open read write force; \r\n" + "set serveroutput on \r\n"
								+ "declare \r\n" + "status boolean; \r\n" + "begin \r\n"
								+ "status := dbms_preup.run_fixup(''{0}''); \r\n" + "if (status = TRUE) \r\n" + "then \r\n"
								+ "dbms_output.put_line(''TRUE''); \r\n" + "else \r\n"
								+ "dbms_output.put_line(''FALSE''); \r\n" + "end if; \r\n" + "end; \r\n" + "\r\n" + "/\r\n"
								+ "set serveroutput off \r\n"+"alter pluggable database close immediate;\r\n"
								+ "alter pluggable database open read only instances = all;\r\n";
					} else {
						fixupSQL = "alter session set \"_ORACLE_SCRIPT\"=true;\r\n" + "alter session set container={1}; \r\n"
								+ "alter pluggable database open read write force; \r\n" + "set serveroutput on \r\n"
								+ "declare \r\n" + "status boolean; \r\n" + "begin \r\n"
								+ "status := dbms_preup.run_fixup(''{0}''); \r\n" + "if (status = TRUE) \r\n" + "then \r\n"
								+ "dbms_output.put_line(''TRUE''); \r\n" + "else \r\n"
								+ "dbms_output.put_line(''FALSE''); \r\n" + "end if; \r\n" + "end; \r\n" + "\r\n" + "/\r\n"
								+ "set serveroutput off \r\n";
					}
				} else {
					// this is a fixup to be performed at CDB or regular database.
					if (isCDB) {
						// For CDB$ROOT the session is switched explicitly, while a non-CDB runs
						// the block in the current session.
						fixupSQL = "alter session set container={1}; \r\n";
					}
					fixupSQL += "set serveroutput on \r\n" + "declare \r\n" + "status boolean; \r\n" + "begin \r\n"
							+ "status := dbms_preup.run_fixup(''{0}''); \r\n" + "if (status = TRUE) \r\n" + "then \r\n"
							+ "dbms_output.put_line(''TRUE''); \r\n" + "else \r\n" + "dbms_output.put_line(''FALSE''); \r\n"
							+ "end if; \r\n" + "end; \r\n" + "\r\n" + "/\r\n" + "set serveroutput off \r\n";
				}

				try {
					logger.info("Executing fixup " + result.getID() + " for " + container);
					// MessageFormat puts the result ID in {0} and the container in {1}. The
					// doubled single quotes in the template become single quotes, so the ID
					// reaches run_fixup as a quoted string.
					String[] fixupResult = sqlInterface.executeQuery(
							MessageFormat.format(fixupSQL, new Object[] { result.getID(), container }));
					// Only the last output line decides, and it must read TRUE ignoring case and
					// surrounding spaces. A null or empty output counts as passed.
					if (fixupResult != null && fixupResult.length > 0) {
						logger.info(Arrays.toString(fixupResult));
						String status = fixupResult[(fixupResult.length - 1)].trim();
						if (!"TRUE".equalsIgnoreCase(status)) {
							logger.severe("Fixup " + result.getID() + " failed for " + container);
							fixupPassed = false;
							result.addFixupMsg(fixupFailedMsg, container);
							continue;
						}
					}
					logger.info("Fixup " + result.getID() + " passed for " + container);
					result.addFixupMsg(fixupPassedMsg, container);

				} catch (SQLFatalErrorException | InterruptedException e) {
					fixupPassed = false;
					logger.severe(e.getMessage());
					if (e.getCause() != null) {
						logger.severe(e.getCause().getMessage());
					}
				}
			} // end of containers loop for a fixable task

			if (fixupPassed) {
				result.setStatus(PrereqResult.Status.INFO);
				result.setFixable(PrereqResult.Fixable.FIXED);
			}
		}
	}

	/**
	 * With keepFixableItems, replaces the list with a new one holding only YES items; otherwise
	 * clears the list in place.
	 */
	private void cleanPreUpgradeResults(boolean keepFixableItems) {
		if (preUpgrdResults == null || preUpgrdResults.isEmpty()) {
			return;
		}
		if (keepFixableItems) {
			List<PrereqResult> result = new ArrayList<PrereqResult>();
			for (PrereqResult preUpgradeResult : preUpgrdResults) {
				if (preUpgradeResult.getFixable() == PrereqResult.Fixable.YES) {
					result.add(preUpgradeResult);
				}
			}
			this.preUpgrdResults = result;
		} else {
			preUpgrdResults.clear();
		}
	}

	@Override
	public List<PrereqResult> getResult() {
		// Filters into a new list. When the base result is null, one manual-fix ERROR result is
		// reported in its place, and a result with a null ID is never filtered out.
		List<PrereqResult> jobResult = super.getResult();
		List<PrereqResult> filteredJobResult = new ArrayList<PrereqResult>();
		List <String> bannedPreChecksList = Arrays.asList(bannedPreUpgradeChecks);
		if(jobResult == null) {
			jobResult = new ArrayList<PrereqResult>();
			PrereqResult result = new PrereqResult();
			result.setType(PrereqResult.Type.PREUPGRADE);
			result.setResultType(PrereqResult.ResultType.FAILED_CHECKS_USER_ACTION_REQUIRED);
			result.setStatus(PrereqResult.Status.ERROR);
			result.setFixable(PrereqResult.Fixable.MANUAL);
			result.setFixupStage(FixAtStageType.VALIDATION.toString());
			result.setDescription(prereqBundle.getString("AUTO_FIXUPS_EXECUTION_ERROR"));
			jobResult.add(result);	
		}
		for(PrereqResult currentJobResult:jobResult) {
			String preCheckID = currentJobResult.getID();
			// IDs are upper-cased before the lookup, so tablespaces is dropped just like
			// TABLESPACES.
			if(preCheckID!=null && bannedPreChecksList.contains(preCheckID.toUpperCase())) {
				continue;
			}
			else 
				filteredJobResult.add(currentJobResult);
		}
		return filteredJobResult;
	}

}
