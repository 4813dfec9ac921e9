/*
 * Each test builds entities in memory, persists them through the shared EntityManager and reads
 * them back after a flush and clear. The assertions therefore see what the mapping stored, not the
 * objects still held in memory. The class-level @Transactional rolls each test back, so tests
 * share no rows. Helpers build a device with one definition and one account per protocol, save a
 * user, and compare toString before and after a reload.
 */
package com.teltevik.baoleiji.server.domain;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.validation.ConstraintViolationException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.elasticsearch.core.mapping.SimpleElasticsearchMappingContext;
import org.springframework.transaction.annotation.Transactional;

/**
 * Tests of the domain model, under the example's Spring Boot configuration: Hibernate on
 * the embedded H2 with auditing on, Spring Boot's Jackson and Spring Data Elasticsearch's mapping.
 */
@SpringBootTest
@Transactional
class DomainModelTest {

    @Autowired
    EntityManager em;

    @Autowired
    ObjectMapper json;

    @Autowired
    SimpleElasticsearchMappingContext elasticsearchMappingContext;

    /**
     * Builds an unsaved device with one ProtocalDefine and one Devaccount per protocol, both
     * linked back to the device; with no arguments it has neither. A repeated protocol still
     * yields a separate account, which the summaries test counts.
     */
    private static Device device(String... protocols) {
        Device device = new Device();
        device.setHostIp("192.0.2.1");
        for (String protocol : protocols) {
            ProtocalDefine define = new ProtocalDefine();
            define.setProtocalName(protocol);
            define.setDevice(device);
            device.getProtocalDefines().add(define);
            Devaccount account = new Devaccount().protocol(protocol).device(device);
            account.setAccName("root");
            account.setLoginType("password");
            account.setAccPassword("pw-" + protocol);
            device.getDevaccounts().add(account);
        }
        return device;
    }

    /**
     * flush writes pending changes and clear detaches everything, so find builds a new instance
     * instead of handing back the one in memory. The passed object is detached afterwards, and
     * later changes to it are not saved.
     */
    private <T> T reload(T entity, Object id) {
        em.flush();
        em.clear();
        @SuppressWarnings("unchecked")
        T loaded = (T) em.find(entity.getClass(), id);
        return loaded;
    }

    /**
     * The first flush issues the insert. The remark changes then make the flush inside reload
     * issue an update, so the returned device has been through both.
     */
    private Device saveAndUpdate(Device device) {
        em.persist(device);
        em.flush();
        device.setRemark("updated");
        device.getDevaccounts().forEach(a -> a.setRemark("updated"));
        return reload(device, device.getId());
    }

    @Test
    void deviceInventoryCascadesAndRemovesOrphanDefinitions() {
        Device device = device("ssh", "rdp");
        em.persist(device);
        Device loaded = reload(device, device.getId());
        assertThat(loaded.getProtocalDefines()).hasSize(2);
        // equals compares ids, so each account's device matches the freshly loaded instance.
        assertThat(loaded.getDevaccounts()).hasSize(2).allMatch(a -> a.getDevice().equals(loaded));

        ProtocalDefine removed = loaded.getProtocalDefines().iterator().next();
        // Removing a definition from the loaded set is enough for the flush in reload to delete
        // its row, as the find below confirms.
        loaded.getProtocalDefines().remove(removed);
        assertThat(reload(loaded, loaded.getId()).getProtocalDefines()).hasSize(1);
        assertThat(em.find(ProtocalDefine.class, removed.getId())).isNull();
    }

    @Test
    void businessCodesAreFilledOnSaveUnlessSet() {
        Device device = device("ssh");
        // user() saves the user before the device, so the account can link it at insert.
        device.getDevaccounts().iterator().next().getUsers().add(user());
        em.persist(device);
        device = reload(device, device.getId());
        // Codes are derived from the generated id. A device with id 7 gets "B000000007", an
        // account with id 12 gets "C000000012", and a Userpurview with id 3 gets "OO00000003".
        // devType is expected to default to 1.
        assertThat(device.getDevId()).isEqualTo(String.format("B%09d", device.getId()));
        Devaccount account = device.getDevaccounts().iterator().next();
        assertThat(account.getAccId()).isEqualTo(String.format("C%09d", account.getId()));
        assertThat(account.getUsers()).extracting(User::getUserId).containsExactly("lisi");
        assertThat(device.getDevType()).isEqualTo(1);

        Userpurview userpurview = new Userpurview();
        em.persist(userpurview);
        userpurview = reload(userpurview, userpurview.getId());
        assertThat(userpurview.getPurviewGroupId()).isEqualTo(String.format("OO%08d", userpurview.getId()));

        // A devId set by the caller survives both the insert and the update, while a devType
        // cleared to null still comes back as 1.
        Device coded = device();
        coded.setDevId("B-OWN");
        coded.setDevType(null);
        coded = saveAndUpdate(coded);
        assertThat(coded.getDevId()).isEqualTo("B-OWN");
        assertThat(coded.getDevType()).isEqualTo(1);
    }

    @Test
    void deviceSummariesComeFromItsAccounts() {
        Device device = device("ssh", "ssh", "rdp");
        int users = 2;
        for (Devaccount account : device.getDevaccounts()) {
            for (int i = 0; i < users; i++) {
                account.getUsers().add(new User());
            }
            account.getUserGroups().add(new Usergroupmembers());
            // Users per account run 2, then 3, then 0, giving 5 whichever account comes first; one
            // group each gives 3. Nothing is persisted, so the totals come from the in-memory
            // sets. The new users stay distinct in a set because their ids are null.
            users = users == 2 ? 3 : 0;
        }
        assertThat(device.getTotalDevaccounts()).isEqualTo(3);
        assertThat(device.getTotalUsers()).isEqualTo(5);
        assertThat(device.getTotalUsergroups()).isEqualTo(3);
        assertThat(device.getProtocalList()).containsExactlyInAnyOrder("ssh", "rdp");
    }

    @Test
    void accountGrantsComeBackEachInItsOwnSet() {
        User user = new User();
        user.setUserId("zhangsan");
        Usergroupmembers group = new Usergroupmembers();
        group.setGroupCode("ops");
        em.persist(user);
        em.persist(group);
        // The account comes from a reload, so it is managed and the grants added to it are written
        // by the next flush.
        Devaccount account = saveAndUpdate(device("ssh")).getDevaccounts().iterator().next();
        account.getUsers().add(user);
        account.getUserGroups().add(group);

        Devaccount loaded = reload(account, account.getId());
        assertThat(loaded.getUsers()).extracting(User::getUserId).containsExactly("zhangsan");
        assertThat(loaded.getUserGroups()).extracting(Usergroupmembers::getGroupCode).containsExactly("ops");

        // Replacing the users set empties the user grants on reload while the group grant stays,
        // so the two kinds of grant are stored apart.
        loaded.setUsers(new HashSet<>());
        Devaccount replaced = reload(loaded, account.getId());
        assertThat(replaced.getUsers()).isEmpty();
        assertThat(replaced.getUserGroups()).extracting(Usergroupmembers::getGroupCode).containsExactly("ops");
    }

    @Test
    void groupHelpersKeepBothSidesAndTheOwningSideIsStored() {
        Commandgroup commandgroup = new Commandgroup();
        Command command = new Command();
        command.setCmdCode("c1");
        command.setCmdName("ls");
        // addCommandgroup fills both sides at once, so the group sees the command before either is
        // saved.
        command.addCommandgroup(commandgroup);
        assertThat(commandgroup.getCommands()).containsExactly(command);
        em.persist(commandgroup);
        em.persist(command);
        // The group's commands are read back from the join table that Command's side writes.
        assertThat(reload(commandgroup, commandgroup.getId()).getCommands()).containsExactly(command);

        Command loadedCommand = em.find(Command.class, command.getId());
        Commandgroup loadedGroup = loadedCommand.getCommandgroups().iterator().next();
        // removeCommandgroup also clears the group's side, and the reload shows that the join row
        // is gone.
        loadedCommand.removeCommandgroup(loadedGroup);
        assertThat(loadedGroup.getCommands()).isEmpty();
        assertThat(reload(loadedCommand, command.getId()).getCommandgroups()).isEmpty();

        Devaccountgroup accountgroup = new Devaccountgroup();
        em.persist(accountgroup);
        Devaccount account = device("ssh").getDevaccounts().iterator().next();
        // Persisting the device saves the account with it. addDevaccountgroup then also fills the
        // set of the group, the owning side, which is what reaches the join table.
        em.persist(account.getDevice());
        account.addDevaccountgroup(accountgroup);
        assertThat(accountgroup.getDevaccounts()).containsExactly(account);
        Devaccount loadedAccount = reload(account, account.getId());
        assertThat(loadedAccount.getDevaccountgroups()).containsExactly(accountgroup);

        loadedAccount.removeDevaccountgroup(loadedAccount.getDevaccountgroups().iterator().next());
        assertThat(reload(loadedAccount, account.getId()).getDevaccountgroups()).isEmpty();
    }

    /**
     * The id comes through a Supplier because it is assigned only at persist. toString is captured
     * after persist, so the reloaded entity must print every field, id included, the same way.
     */
    private void assertStoredAndReloaded(Object entity, Supplier<Object> id) {
        em.persist(entity);
        String stored = entity.toString();
        assertThat(reload(entity, id.get())).hasToString(stored);
    }

    @Test
    void rulesAndPermissionsAreStoredWithTheirFields() {
        // Fluent and plain setters are mixed here; the fixed Instant checks that a timestamp comes
        // back unchanged through the toString comparison.
        Purview purview = new Purview().device("B000000001").protocal("ssh").status(true);
        purview.setAccessRuleId("R1");
        purview.setBeginTime(Instant.parse("2026-01-01T08:00:00Z"));
        assertStoredAndReloaded(purview, purview::getId);

        Actrules actrules = new Actrules().groupby("ops").status(false);
        actrules.setApplyRuleId("A1");
        actrules.setRiskLevel(3);
        actrules.setSrcStartIp("192.0.2.1");
        assertStoredAndReloaded(actrules, actrules::getId);

        Audit_rules auditRules = new Audit_rules().groupby("ops");
        auditRules.setAuditRuleId("U1");
        auditRules.setApplyOrder("10");
        auditRules.setAuditPermit(true);
        assertStoredAndReloaded(auditRules, auditRules::getId);

        Userpurview userpurview = new Userpurview().remark("admins").purtype("menu").status(true);
        userpurview.setPurviewName("device admin");
        assertStoredAndReloaded(userpurview, userpurview::getId);
    }

    private User user() {
        User user = new User();
        user.setUserId("lisi");
        em.persist(user);
        return user;
    }

    @Test
    void tasksAreStoredWithTheirUser() {
        Accpasswdtask passwdtask = new Accpasswdtask();
        passwdtask.setTaskCode("T1");
        passwdtask.setTaskName("rotate");
        passwdtask.setPassgenMethod(2);
        passwdtask.setExcuteType(1);
        passwdtask.setSendMode("mail");
        assertStoredAndReloaded(passwdtask, passwdtask::getId);

        // user() persists the user first, so the task refers to a saved row.
        Backuptask backuptask = new Backuptask().protocal("ssh").user(user());
        backuptask.setTaskCode("K1");
        backuptask.setExecuteTime(Instant.parse("2026-02-01T00:00:00Z"));
        assertStoredAndReloaded(backuptask, backuptask::getId);
        assertThat(em.find(Backuptask.class, backuptask.getId()).getUser().getUserId()).isEqualTo("lisi");
    }

    @Test
    void sessionHistoryIsStoredWithItsUser() {
        Sessionhistory history = new Sessionhistory().dest_ip("192.0.2.1").port(22).download(true).user(user());
        history.setLoginTime(Instant.parse("2026-03-01T10:00:00Z"));
        assertStoredAndReloaded(history, history::getId);
        assertThat(em.find(Sessionhistory.class, history.getId()).getUser().getUserId()).isEqualTo("lisi");
    }

    @Test
    void auditingFillsCreatedOnInsertAndMovesLastModifiedOnUpdate() throws InterruptedException {
        Device device = device();
        device.setDevId("B-OWN");
        em.persist(device);
        Device inserted = reload(device, device.getId());
        assertThat(inserted.getCreatedBy()).isEqualTo("admin");
        assertThat(inserted.getLastModifiedBy()).isEqualTo("admin");
        // The test expects the created and last-modified dates to be equal right after the insert.
        assertThat(inserted.getCreatedDate()).isNotNull().isEqualTo(inserted.getLastModifiedDate());

        Instant created = inserted.getCreatedDate();
        Instant modified = inserted.getLastModifiedDate();
        // The pause keeps the update's timestamp from equalling the insert's, which isAfter would
        // reject.
        Thread.sleep(5);
        // inserted is managed, so changing activated makes the flush in reload issue an update.
        inserted.actived(false);
        Device updated = reload(inserted, device.getId());
        assertThat(updated.getActivated()).isFalse();
        assertThat(updated.getCreatedBy()).isEqualTo("admin");
        assertThat(updated.getCreatedDate()).isEqualTo(created);
        assertThat(updated.getLastModifiedDate()).isAfter(modified);
    }

    private long count(String entity) {
        // The entity name is joined into the JPQL text, so only the fixed names used in this class
        // are passed.
        return em.createQuery("select count(e) from " + entity + " e", Long.class).getSingleResult();
    }

    @Test
    void validationRefusesHarmlessMistakesBeforeTheWrite() {
        assertThrows(ConstraintViolationException.class, () -> em.persist(new Device()));
        Devaccount account = device("ssh").getDevaccounts().iterator().next();
        // A 101-character name and a missing device are both expected to fail validation.
        account.setAccName("a".repeat(101));
        account.setDevice(null);
        assertThrows(ConstraintViolationException.class, () -> em.persist(account));
        assertThrows(ConstraintViolationException.class, () -> em.persist(new Purview()));
        // Clearing drops whatever the failed persists left in the context before counting, and the
        // counts must find no row of any of the three types.
        em.clear();
        assertThat(count("Device") + count("Devaccount") + count("Purview")).isZero();
    }

    @Test
    void jsonHidesPasswordsAndBackReferences() throws Exception {
        Devaccount account = json.readValue(
                "{\"accName\":\"root\",\"accPassword\":\"pw1\",\"acc2Password\":\"pw2\"}", Devaccount.class);
        assertThat(account.getAccPassword()).isEqualTo("pw1");
        assertThat(account.getAcc2Password()).isEqualTo("pw2");
        Device device = device("ssh", "rdp");
        account.setDevice(device);
        JsonNode written = json.valueToTree(account);
        assertThat(written.has("accPassword") || written.has("acc2Password") || written.has("device")).isFalse();
        assertThat(written.has("remark") || written.has("users")).isFalse();
        assertThat(written.get("accName").asText()).isEqualTo("root");

        JsonNode deviceJson = json.valueToTree(device);
        assertThat(deviceJson.get("totalDevaccounts").asInt()).isEqualTo(2);
        assertThat(deviceJson.get("protocalList")).hasSize(2);
        // Definitions are written without their device, which keeps the device and definition from
        // writing each other in a loop. No account password of the form "pw-..." may appear
        // anywhere in the output.
        assertThat(deviceJson.get("protocalDefines").get(0).has("device")).isFalse();
        assertThat(deviceJson.toString()).doesNotContain("pw-");

        // A fresh Sessionhistory is expected to write remark as an explicit null.
        assertThat(json.valueToTree(new Sessionhistory()).get("remark").isNull()).isTrue();
    }

    @Test
    void searchMappingNamesEachEntitysIndex() {
        Map<Class<?>, String> indexes = Map.ofEntries(Map.entry(Device.class, "device"),
                Map.entry(Devaccount.class, "devaccount"), Map.entry(ProtocalDefine.class, "tab4_protocal_define"),
                Map.entry(Command.class, "command"), Map.entry(Actrules.class, "actrules"),
                Map.entry(Audit_rules.class, "audit_rules"), Map.entry(Purview.class, "purview"),
                Map.entry(Userpurview.class, "userpurview"), Map.entry(Accpasswdtask.class, "accpasswdtask"),
                Map.entry(Backuptask.class, "backuptask"), Map.entry(Sessionhistory.class, "sessionhistory"));
        // Each index name is read from the Spring Data Elasticsearch mapping metadata, so the
        // check needs no search server.
        indexes.forEach((type, index) -> assertThat(elasticsearchMappingContext.getRequiredPersistentEntity(type)
                .getIndexCoordinates().getIndexName()).isEqualTo(index));
    }

    @Test
    void identityAndLogging() {
        Device unsaved = new Device();
        // An unsaved device equals only itself, because equality needs ids on both sides.
        assertThat(unsaved).isEqualTo(unsaved).isNotEqualTo(new Device());
        Device device = device("ssh");
        em.persist(device);
        Device first = reload(device, device.getId());
        Device second = reload(device, device.getId());
        // Two reloads give different instances that are equal and share a hash, both resting on
        // the id.
        assertThat(second).isNotSameAs(first).isEqualTo(first).hasSameHashCodeAs(first);

        Devaccount account = device.getDevaccounts().iterator().next();
        account.setAcc2Password("pw2-ssh");
        // toString must mask the password as six stars and show neither password. The device's
        // text nests its accounts and definitions.
        assertThat(account.toString()).doesNotContain("pw-ssh", "pw2-ssh").contains("accPassword=******");
        assertThat(device.toString()).contains("devaccounts=[Devaccount [", "protocalDefines=[ProtocalDefine [");
    }
}
